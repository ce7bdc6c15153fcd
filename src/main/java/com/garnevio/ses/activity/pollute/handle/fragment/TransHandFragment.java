/*
 * Lists transport orders for the logged-in company, ten per page, and lets the user cancel,
 * refuse, send an order to the storage or transport screens, or confirm its disposal. Each server
 * action is an OkGo request whose callback parses a JSON body with a "code" field. On success it
 * usually clears the adapter and reloads from page one. Confirming disposal is a chain of calls.
 * queryActionBerths loads work places and initHanderPlace builds the place picker.
 * showDlgConfrimOrder then collects the place, time and photos, and upPic uploads the photos.
 * MyHandler counts the replies, and handConfrim finally submits the order with the returned file
 * ids. Photos come from the TakePhoto library, whose results arrive in takeSuccess and are shown
 * by showImg.
 */
package com.garnevio.ses.activity.pollute.handle.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoStorageByCompanyActivity;
import com.garnevio.ses.activity.pollute.transport.company.DoTransportActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.adapter.trans.TransHandAdapter;
import com.garnevio.ses.domain.Bus.BusTipBean;
import com.garnevio.ses.domain.cj.ApplyStateEnum;
import com.garnevio.ses.domain.cj.CancelReason;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.EnumPlaceSegment;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.cj.WorkPlaceBean;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.fragment.BaseFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.mvp.greasyApply.GreasyApplyPresenter;
import com.garnevio.ses.mvp.greasyApply.IGreasyApplyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many fields here are shared between asynchronous callbacks. page and totalRows drive paging.
 * handlerIndex, selBerth, handlerTime, upFileList and fileIds carry one disposal confirmation from
 * the place query to handConfrim. The fragment is also TakePhoto's result and permission listener.
 */
public class TransHandFragment extends BaseFragment implements IGreasyApplyView, TakePhoto.TakeResultListener, InvokeListener{
	@BindView(R.id.empty_view)
	EmptyView empty;
	@BindView(R.id.notice_recyclerView)
	EasyRecyclerView Recycler;
	@BindView(R.id.prBar)
	ProgressBar prBar;

	/**
	 * This is the server's total order count, and 0 means "not known yet". init reads "count" only
	 * while this is 0, and freshData and every successful action reset it to 0.
	 */
	private int totalRows = 0;
	/**
	 * This comes from the "index" argument and stays -1 when the argument is absent.
	 */
	private int index = -1;
	private String url="";
	private String overStateId = null;
	private TransHandAdapter adapter = null;
	private boolean hasCreate = false;
	private GreasyApplyPresenter presenter = null;
	int colorOrage = -1;
	int colorBlue = -1;
	int colorGray = -1;
	Drawable draBlue;
	Drawable blueDR;
	Drawable draGray;

	/**
	 * 100 * 1024 = 102400 bytes, passed to CompressConfig as the maximum file size.
	 */
	private int maxSize = 100 * 1024; // 压缩阀值 100k
	private int picHeight = 700;
	private int picWidth = 700;
	/**
	 * This caps an album multi-pick in PhotoPickClickListener. It matches the four-photo limits
	 * checked at confirm time and in upPic.
	 */
	int limitSel=4;
	private int cropHeight = 700;
	private int cropWidth = 700;
	/**
	 * Captured photos are written to DCIM/Camera on external storage. takeSuccess concatenates
	 * this path with filename, so the trailing separator is needed.
	 */
	String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
	/**
	 * filename and isTake are set just before every pick and read back in takeSuccess.
	 */
	String filename = "";
	boolean isTake = false;
	/**
	 * This is null until the first "receive" tap, and each tap replaces it with a fresh empty
	 * list. queryActionBerths fills it only when the server returns places, and selBerth indexes
	 * into it.
	 */
	ArrayList<WorkPlaceBean> workPlaceList = null;
	private String handlerTime = "";
	/**
	 * This is the adapter position of the order being confirmed. MyHandler reads it after the
	 * uploads finish to get the order number for handConfrim.
	 */
	private int handlerIndex = -1;

	Drawable draOrage;
	ArrayList<CancelReason> reasonList = new ArrayList<CancelReason>();
	private int page = 1;
	Context mContent;
	private ActionSheetDialog dlgHandlerBerth = null;
	Unbinder unbinder;
	/**
	 * -1 means no place has been chosen. showDlgConfrimOrder resets it, the confirm button refuses
	 * to continue while it is -1, and handConfrim then omits placeId and placeName.
	 */
	private int selBerth = -1;
	/**
	 * The slots hold year, month (1-based), day, hour and minute, in that order.
	 */
	int[] today = new int[5];
	private TDialog dlgConfirm = null;
	private PhotoAdapter photoAdapter = null;
	/**
	 * These are the photos picked in the confirm dialog, kept item for item in step with
	 * photoAdapter so a delete can remove the same position from both.
	 */
	private ArrayList<OneUpFileBean> upFileList = new ArrayList<OneUpFileBean>();
	private String pollutytpe = null;
	/**
	 * These are upload bookkeeping fields reset by upPic. nowSize sums the reported progress,
	 * totalCount is the number of files in the batch, and uploadCount counts successful replies.
	 */
	private int nowSize = 0;
	private int totalCount = 0;
	private int uploadCount = 0;
	/**
	 * These are the ids returned by each successful upload, in reply order. handConfrim joins them
	 * into "pathStr".
	 */
	private List<String> fileIds = new ArrayList<String>();
	private SweetAlertDialog tipDialog = null;
	TakePhoto takePhoto;
	private InvokeParam invokeParam;
	protected View mRootView;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs it. Upload callbacks
	 * post codes 0, 1 and 2 here with a 10 ms delay, so counting and submission happen in
	 * MyHandler.
	 */
	Handler upHandler = new MyHandler();

	@Override
	protected void initData() {

	}

	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built by the overridden onCreateView instead, so this hook returns nothing.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContent is also set in onCreate, and it must be non-null before the resource lookups
		// and initView below.
		mContent = getActivity();
		mRootView = inflater.inflate(R.layout.fragment_greasy_apply, null);

		// Binding has to come first, because initView and the loading helpers use the bound
		// Recycler, empty and prBar views.
		unbinder = ButterKnife.bind(this, mRootView);
		Bundle bundle = getArguments();
		presenter = new GreasyApplyPresenter(this);

		// getInt is only called when the key exists, so a missing argument keeps index at -1
		// instead of 0.
		if(bundle!=null){
			if(bundle.get("index")!=null){
				index = bundle.getInt("index");
			}
		}

		// These drawables and colors are resolved once per view creation. colorOrage and colorBlue
		// both resolve to colorPrimary.
		draOrage = mContent.getResources().getDrawable(R.drawable.bg_orage_empty_coner);
		draBlue = mContent.getResources().getDrawable(R.drawable.bg_blue_empty_coner);
		draGray = mContent.getResources().getDrawable(R.drawable.grey_kuang_hxt);
		colorOrage = mContent.getResources().getColor(R.color.colorPrimary);
		colorBlue = mContent.getResources().getColor(R.color.colorPrimary);
		colorGray = mContent.getResources().getColor(R.color.gray_20);

		initView();
		initDateTime();
		// One placeholder reason is added, so the reasonList.size()>0 checks in the cancel and
		// refuse dialogs always pass.
		reasonList.add(new CancelReason());
		page = 1;
		hasCreate = true;
		return mRootView;
	}

	public void initView() {

		Recycler.addItemDecoration(new DividerItemDecoration(mContent,
				DividerItemDecoration.HORIZONTAL));

		LinearLayoutManager manager= new LinearLayoutManager(mContent);

		manager.setOrientation(LinearLayoutManager.VERTICAL);

		Recycler.setLayoutManager(manager);

		adapter = new TransHandAdapter(mContent);

		Recycler.setAdapter(adapter);

		// Load-more waits 1000 ms and then calls init. init itself calls stopMore once page passes
		// the last page.
		adapter.setMore(R.layout.fresh_view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				Recycler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Log.i("下一页","下一页");
						init();
					}
				}, 1000);
			}
		});
		adapter.setNoMore(R.layout.fresh_view_nomore);
		adapter.setError(R.layout.fresh_view_error, new RecyclerArrayAdapter.OnErrorListener() {
			@Override
			public void onErrorShow() {
				Log.i("meee", getClass() + ":\n" + "onErrorShow:");
			}

			@Override
			public void onErrorClick() {
				Log.d("meee", getClass() + ":\n" + "onErrorClick:");
				// Tapping the error footer resumes load-more, which calls onLoadMore and so init
				// again.
				adapter.resumeMore();
			}
		});
		adapter.setOnMyClickListener(new TransHandAdapter.OnMyItemClickListener() {
			@Override
			public void onHandRecevieListener(int postion) {
				// The time and place list from any earlier order are cleared, and the position is
				// recorded. queryActionBerths then loads places for this order's pollutant type.
				handlerTime="";
				handlerIndex = postion;
				workPlaceList=new ArrayList<WorkPlaceBean>();
				queryActionBerths(postion,adapter.getItem(postion).getTransport_pollutant_type());
			}

			@Override
			public void onCancelClick(int postion) {
				revokeOrderDlg(postion);
			}

			@Override
			public void onRefuseClick(int postion) {
				refuseOrderDlg(postion);
			}



			@Override
			public void onHandConfrimListener(int postion) {//确认完成
			}

			@Override
			public void onStorageListener(int postion) {//去暂存
				// The single order is wrapped in a list and the screen is started with request
				// code 2 and "from" set to "TRANS". onActivityResult refreshes only when that
				// screen returns result code 2.
				TransportOder order = adapter.getItem(postion);
				ArrayList<TransportOder> list=new ArrayList<TransportOder>();
				list.add(order);
				Intent it = new Intent(mContent, DoStorageByCompanyActivity.class);
				it.putExtra("list",list);
				it.putExtra("from","TRANS");
				startActivityForResult(it, 2);

			}

			@Override
			public void onTransListener(int postion) {//去转移
				TransportOder order = adapter.getItem(postion);
				ArrayList<TransportOder> list=new ArrayList<TransportOder>();
				list.add(order);
				Intent it = new Intent(mContent, DoTransportActivity.class);
				it.putExtra("list",list);
				it.putExtra("from","TRANS");
				startActivityForResult(it, 2);
			}

			@Override
			public void onShowDetailListener(int postion) {//显示详情
				TransportOder srr = adapter.getItem(postion);
			}

			@Override
			public void onConfirmClick(int postion) {
			}

		});

		Recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh waits 500 ms before reloading from page one.
				Recycler.postDelayed(new Runnable() {
					@Override
					public void run() {
						freshData();
					}
				},500);
			}
		});
	}

	private void showTips(String tips){
		AlertDialogUtil.showTipMsg(mContent,"提示",tips,"知道了");
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
	}

	/**
	 * EventBus delivers this on the main thread. Any BusTipBean event reloads the list from page
	 * one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFreshPage(BusTipBean tip) {
		freshData();
	}



	@Override
	public void freshData() {
		// The adapter is cleared before the paging is reset, so init's addAll starts from an empty
		// list.
		System.out.println("--------刷新-------");
		if(adapter!=null){
			adapter.clear();
		}
		page = 1;
		totalRows = 0;
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// TakePhoto gets the saved state before super.onCreate, so its pending capture state can
		// be restored. That state is written in onSaveInstanceState.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		mContent=getActivity();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		if(presenter!=null){
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void showLoading() {
		// The EmptyView is shown with error type 1. The null check covers callbacks that arrive
		// after the views were unbound.
		if(empty!=null){
			empty.setVisibility(View.VISIBLE);
			empty.setErrorType(1);
		}
	}
	public void loadingNormalDialog() {
		if(empty!=null){
			empty.setVisibility(View.VISIBLE);
			empty.setErrorType(1);
		}
	}

	@Override
	public void hideLoading() {

		// The hide is delayed 300 ms. The null check is repeated inside the runnable, because the
		// view may be unbound by the time it runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(empty!=null){
					empty.setVisibility(View.GONE);
				}
			}
		}, 300);

	}

	@Override
	public void loginTimeOUT(){
	}

	/**
	 * This fetches the next page of ten and appends it. The guard skips page 1, whose total is
	 * still unknown. For example, with totalRows = 23, ceil(23 / 10f) = 3, so pages 2 and 3 load
	 * and page 4 only stops load-more.
	 */
	public void init() {
		//目前页大于总共的
		if(page != 1 && page > Math.ceil(totalRows / 10f)){
			adapter.stopMore();
			return;
		}
		showLoading();
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY,ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符
		headers.put(ConstantsP.JCJ_SYS_ID_KEY,ConstantsP.JCJ_SYS_ID);     //header不支持中文，不允许有特殊字符
		//状态码

		String ids = "";
		for (ApplyStateEnum s : ApplyStateEnum.values())
		{//遍历出枚举的key跟value
			ids += s.getType() + ",";
		}

		// The filter is the logged-in user's company name. pageNum is the current page, and the
		// page size of 10 matches the divisor in the guard above.
		params.put("handComp",ConstantsP.JCJ_LOGIN_USER.getCompanyName(),new boolean[0]);
		params.put("pageNum",page,new boolean[0]);
		params.put("pageSize",10,new boolean[0]);
		System.out.println("开始="+new Date().toString());
		OkGo.<String>post(URLUtilP.Handle_getTranport_LIST_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body().toString();
					// An empty body on the first page shows the empty state. On later pages it
					// just ends load-more.
					if (json == null || "".equals(json)) {
						if (totalRows == 0) {
							showMessage("没有查询到");
							Recycler.showEmpty();
						} else {
							adapter.stopMore();
						}
						return;
					}
					JSONObject obj = new JSONObject(json);
					int code = obj.getInt("code");
					if (CodeEnum.CODE_0K.getType() == code) {
						if (obj.has("count")) {
							int count = obj.getInt("count");
						}
						// The count is taken only on the first successful response, while
						// totalRows is still 0. A count of 0 shows the empty view and returns, and
						// the finally block still hides loading.
						if (totalRows == 0 && obj.has("count")) {
							totalRows = obj.getInt("count");
							if (totalRows == 0 && Recycler != null) {
								Recycler.showEmpty();
								return;
							}
						}
						ArrayList<TransportOder> list = new ArrayList<TransportOder>();
						if (obj.has("data")) {
							JSONArray jsonList = obj.getJSONArray("data");
							if (jsonList != null) {
								Type listType = new TypeToken<ArrayList<TransportOder>>() {
								}.getType();
								// If Gson throws, list stays as the empty list created above. The
								// null check covers Gson returning null.
								try {
									list = new Gson().fromJson(jsonList.toString(), listType);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (list != null) {
									adapter.addAll(list);
								}
							}
							// page advances whenever a "data" key is present, even if the array is
							// empty or fails to parse.
							page++;
						}
					} else {
						// A non-OK code shows the server's "msg" when there is one, or a default
						// message otherwise.
						String msg = "查询订单失败";
						if (obj.has("msg")) {
							msg = obj.getString("msg");
						}
						showTips(isNull(msg));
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
				showMessage("网络故障");
				hideLoading();
			}
		});
	}
	public void showMessage(String str){
		ToastUtil.makeText(mContent,str);
	}
	/**
	 * This asks for a yes/no confirmation and then sends the request chosen by type. "confirm"
	 * calls updateOrderState, "refuse" calls rejectOrder, and "cancel" calls revokeOrder. Any
	 * other type just closes the dialog.
	 */
	private void  confirmDialog(String type,String content,int postion,String reason,String reasonId){
		SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("提示")
				.setContentText(content)
				.setConfirmText("是")
				.setCancelText("否")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						if("confirm".equals(type)){
							updateOrderState(postion);
						}else if("refuse".equals(type)){
							// The order number is read from the adapter when "yes" is tapped, so
							// the position must still point at the same order then.
							rejectOrder(adapter.getItem(postion).getTransport_vo(),reason,reasonId);
						}else if("cancel".equals(type)){
							revokeOrder(adapter.getItem(postion).getTransport_vo(),reason,reasonId);
						}
						sDialog.dismiss();
					}
				})
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				});
		dialog.show();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// TakePhoto gets every result first, so camera and album results reach takeSuccess.
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads when the request code is 1 or the result code is 2. The storage and
		// transport screens are started with request code 2, so they trigger a reload only by
		// returning result code 2.
		if(requestCode==1||resultCode==2){
			freshData();
		}
	}
	/**
	 * This holds whichever cancel or refuse dialog was created last. The success handlers of
	 * revokeOrder and rejectOrder dismiss it.
	 */
	private TDialog dialogT;

	public void refuseOrderDlg(int postion) {
		// The host activity must be an AppCompatActivity for the support FragmentManager cast to
		// succeed.
		dialogT = new TDialog.Builder(((AppCompatActivity)mContent).getSupportFragmentManager())
				.setLayoutRes(R.layout.dialog_order_cancel)
				.setScreenWidthAspect(mContent, 0.85f)
				.setCancelableOutside(false)
				.addOnClickListener(R.id.bt_back,R.id.bt_cancel)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						// Any failure while wiring the views is only logged, so the dialog still
						// opens.
						try {
							((TextView)viewHolder.getView(R.id.iv_title)).setText("取消订单");
							if (reasonList.size()>0){
								NiceSpinner spSelect= (NiceSpinner)viewHolder.getView(R.id.sp_select);
								spSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									}



									@Override
									public void onNothingSelected(AdapterView<?> parent) {

									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				})
				.setOnViewClickListener(new OnViewClickListener() {
					@Override
					public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
						switch (view.getId()){
							case R.id.bt_back:
								tDialog.dismiss();
								break;
							case R.id.bt_cancel:
								// An empty reason shows a toast and returns without dismissing, so
								// the user can type one. reasonId is passed as null.
								String reason = ((EditText)viewHolder.getView(R.id.et_message)).getText().toString();
								if(StringUtils.isStrEmpty(reason)){
									showMessage("填写原因");
									return;
								}
								confirmDialog("refuse","确定拒绝此订单?",postion,reason,null);
								tDialog.dismiss();
								break;
						}
					}
				}).create();
		dialogT.setCancelable(false);
		dialogT.show();

	}


	/**
	 * This builds the same layout and flow as refuseOrderDlg but confirms with type "cancel",
	 * which leads to revokeOrder.
	 */
	public void revokeOrderDlg(int postion) {
		List<String> list = new ArrayList<>();
		dialogT = new TDialog.Builder(((AppCompatActivity)mContent).getSupportFragmentManager())
				.setLayoutRes(R.layout.dialog_order_cancel)
				.setScreenWidthAspect(mContent, 0.85f)
				.setCancelableOutside(false)
				.addOnClickListener(R.id.bt_back,R.id.bt_cancel)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						try {
							if (reasonList.size()>0){
								NiceSpinner spSelect= (NiceSpinner)viewHolder.getView(R.id.sp_select);
								spSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									}



									@Override
									public void onNothingSelected(AdapterView<?> parent) {

									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				})
				.setOnViewClickListener(new OnViewClickListener() {
					@Override
					public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
						switch (view.getId()){
							case R.id.bt_back:
								tDialog.dismiss();
								break;
							case R.id.bt_cancel:
								String reason = ((EditText)viewHolder.getView(R.id.et_message)).getText().toString();
								if(StringUtils.isStrEmpty(reason)){
									showMessage("填写原因");
									return;
								}
								confirmDialog("cancel","确定取消此订单?",postion,reason,null);
								tDialog.dismiss();
								break;
						}
					}
				}).create();
		dialogT.setCancelable(false);
		dialogT.show();

	}


	/**
	 * This sends a GET with the order id and the typed reason. The reasonId parameter is accepted
	 * but not sent.
	 */
	public void revokeOrder( String orderId, String reason, String reasonId) {
		showLoading();
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY,ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符
		params.put("orderId", orderId, new boolean[0]);
		params.put("cancellation", reason, new boolean[0]);
		OkGo.<String>get(URLUtilP.POLLUTE_Receive_cancelOrder_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body().toString();
					// An empty body counts as a failure, and the finally block still hides
					// loading.
					if (json == null || "".equals(json)) {
						showTips( "取消失败");
						return;
					}
					JSONObject obj = new JSONObject(json);
					// code starts at -1, so a body without "code" falls through to the failure tip
					// below.
					int code = -1;
					if (obj.has("code")) {
						code = obj.getInt("code");
						if (CodeEnum.CODE_0K.getType() == code) {
							SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
									.setTitleText("提示")
									.setContentText("已经取消")
									.setConfirmText("知道了")
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											// Acknowledging the success dialog closes the cancel
											// dialog, clears the list and reloads from page 1.
											dialogT.dismiss();
											adapter.clear();
											page = 1;
											totalRows = 0;
											init();
											sDialog.dismiss();
										}
									});
							dialog.setCancelable(false);
							dialog.show();
						}
					}
					if (CodeEnum.CODE_0K.getType() != code) {
						String tip = "失败";
						if (obj.has("msg")) {
							tip = obj.getString("msg");
						}
						showTips(tip);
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
				showMessage("网络故障");
				hideLoading();
			}
		});
	}

	/**
	 * This matches revokeOrder but calls the reject endpoint and also sends "reasonid" and a fixed
	 * "code" of 1.
	 */
	public void rejectOrder( String orderId, String reason, String reasonId) {
		showLoading();
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY,ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符
		params.put("orderId", orderId, new boolean[0]);
		params.put("cancellation", reason, new boolean[0]);
		params.put("reasonid", reasonId, new boolean[0]);
		params.put("code", 1, new boolean[0]);
		OkGo.<String>get(URLUtilP.POLLUTE_rejectOrder_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body().toString();
					if (json == null || "".equals(json)) {
						showTips( "取消失败");
						return;
					}
					JSONObject obj = new JSONObject(json);
					int code = -1;
					if (obj.has("code")) {
						code = obj.getInt("code");
						if (CodeEnum.CODE_0K.getType() == code) {
							SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
									.setTitleText("提示")
									.setContentText("已经取消")
									.setConfirmText("知道了")
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											dialogT.dismiss();
											adapter.clear();
											page = 1;
											totalRows = 0;
											init();
											sDialog.dismiss();
										}
									});
							dialog.setCancelable(false);
							dialog.show();
						}
					}
					if (CodeEnum.CODE_0K.getType() != code) {
						String tip = "取消失败";
						if (obj.has("msg")) {
							tip = obj.getString("msg");
						}
						showTips(tip);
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
				showMessage("网络故障");
				hideLoading();
			}
		});
	}

	/**

	 确认接单

	 @param postion
	 */

	public void updateOrderState(int postion) {
		// This accepts the order at the given position with a POST carrying its order number.
		// Success reloads from page 1, and any other reply shows the server "msg" or a default
		// message.
		showLoading();
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符
		params.put("orderId", adapter.getItem(postion).getTransport_vo());
		OkGo.<String>post(URLUtilP.POLLUTE_receiveOrder_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body().toString();
					if (json == null || "".equals(json)) {
						showTips("取消失败");
						return;
					}
					JSONObject obj = new JSONObject(json);
					boolean flag = false;

					if (obj.has("code")) {
						int code = obj.getInt("code");
						// Code 1001 calls loginTimeOUT and returns before the success or failure
						// handling, while the finally block still hides loading.
						if (1001 == code) {
							loginTimeOUT();
							return;
						}
						if (code == CodeEnum.CODE_0K.getType()) {
							SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
									.setTitleText("提示")
									.setContentText("提交成功")
									.setConfirmText("知道了")
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											adapter.clear();
											page = 1;
											totalRows = 0;
											init();
											sDialog.dismiss();
										}
									});
							dialog.setCancelable(false);
							dialog.show();
							// flag is set only on the OK code, so a missing or other code shows
							// the tip.
							flag = true;
						}
					}
					if (!flag) {
						String tip = "取消失败";
						if (obj.has("msg")) {
							tip = obj.getString("msg");
						}
						showTips(tip);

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
				showMessage("网络故障");
				hideLoading();
			}
		});
	}
	/**

	 确认完成

	 @param orderId

	 */

	public void handConfrim(String orderId) {
		// This submits the disposal confirmation. It sends the order number, the user's phone, the
		// chosen place (if any), the time from the dialog and the comma-joined upload ids. It is
		// called from MyHandler, either after every upload reports success or directly when there
		// are no photos.
		showLoading();
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符
		params.put("transportNo", orderId, new boolean[0]);
		params.put("handlePhone",ConstantsP.JCJ_LOGIN_USER.getPhone());
		// The place is sent only when one was picked. With selBerth = -1 the request carries no
		// placeId or placeName.
		if(selBerth!=-1&&workPlaceList!=null){
			params.put("placeId",workPlaceList.get(selBerth).getEleId());
			params.put("placeName",workPlaceList.get(selBerth).getAreaName());
		}
		params.put("confirmTime",handlerTime);

		// Ids ["a","b","c"] build "a,b,c," and the trailing comma is cut to give "a,b,c". No ids
		// give an empty string.
		String pathStr="";
		for (int i = 0; i < fileIds.size(); i++) {
			pathStr+=fileIds.get(i)+",";
		}
		if(pathStr.length()>0){
			pathStr=pathStr.substring(0,pathStr.length()-1);
		}

		params.put("pathStr",pathStr);
		OkGo.<String>get(URLUtilP.HAND_DO_confrim_URL).headers(headers).params(params).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body().toString();
					if (json == null || "".equals(json)) {
						showTips("失败");
						return;
					}
					JSONObject obj = new JSONObject(json);
					int code = -1;
					if (obj.has("code")) {
						code = obj.getInt("code");
						if (CodeEnum.CODE_0K.getType() == code) {
							// On success the confirm dialog is closed first. Acknowledging the
							// success dialog then reloads the list from page one.
							if(dlgConfirm!=null){
								dlgConfirm.dismiss();
							}
							SweetAlertDialog dialog = new SweetAlertDialog(mContent, SweetAlertDialog.SUCCESS_TYPE)
									.setTitleText("提示")
									.setContentText("提交成功")
									.setConfirmText("知道了")
									.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
										@Override
										public void onClick(SweetAlertDialog sDialog) {
											sDialog.dismiss();
											freshData();
										}
									});
							dialog.setCancelable(false);
							dialog.show();
						}
					}
					if (CodeEnum.CODE_0K.getType() != code) {
						String tip = "失败";
						if (obj.has("msg")) {
							tip = obj.getString("msg");
						}
						showTips(tip);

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
				showMessage("网络故障");
				hideLoading();
			}
		});
	}

	public void queryActionBerths(int postion,String pType) {//泊位

		// This asks for the first 40 handler-segment work places of the user's company that match
		// the order's pollutant type.
		loadingNormalDialog();
		HttpHeaders headers = new HttpHeaders();

		headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY,ConstantsP.CJJ_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符

		HttpParams params = new HttpParams();
		params.put("officeId", ConstantsP.JCJ_LOGIN_USER.getCompanyId());
		params.put("typeSegment", EnumPlaceSegment.HANDLER.getType());
		params.put("page", 1);
		params.put("pType", pType);
		params.put("limit", "40");
		OkGo.<String>post(URLUtilP.Query_Work_place_URL).params(params).headers(headers).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				ArrayList<WorkPlaceBean> list=new ArrayList<WorkPlaceBean>();
				try {
					String jsonStr = response.body();
					if (jsonStr==null||"".equals(jsonStr)){
						return;
					}
					JSONObject json = new JSONObject(jsonStr);
					int code = json.getInt("code");
					if (CodeEnum.CODE_0K.getType() == code) {
						if (json.has("data")) {
							JSONObject jsobj = json.getJSONObject("data");
							if (jsobj != null) {
								int totalCount = 0;
								if (jsobj.has("totalCount")) {
									totalCount = jsobj.getInt("totalCount");
								}
								if (jsobj.has("list")) {
									JSONArray jsonList = jsobj.getJSONArray("list");
									if (jsonList != null) {
										Type listType = new TypeToken<ArrayList<WorkPlaceBean>>() {
										}.getType();
										try {
											list = new Gson().fromJson(jsonList.toString(), listType);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					hideLoading();
					if(list!=null&&list.size()>0){
						workPlaceList=list;
						initHanderPlace();
					}
					showDlgConfrimOrder(postion);
				}
			}
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				hideLoading();
				showMessage("网络故障");
			}
		});

	}

	/**
	 * This builds the place action sheet from workPlaceList, which must be non-null. Labels keep
	 * the list's order, so a tapped position indexes straight back into workPlaceList.
	 */
	public void initHanderPlace() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < workPlaceList.size(); i++) {
			list.add(isNull(workPlaceList.get(i).getAreaName()));
		}
		dlgHandlerBerth = new ActionSheetDialog(mContent, list.toArray(new String[list.size()]),null);
		dlgHandlerBerth.title("选择处置地点").titleTextSize_SP(15.5f).layoutAnimation(null).cancelText("取消");
		dlgHandlerBerth.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				try {
					// Tapping the place that is already selected returns early and leaves the
					// sheet open.
					if (selBerth == position){
						return;
					}
					selBerth = position ;
					WorkPlaceBean  srr = workPlaceList.get(selBerth);
					if(srr!=null){
						// The chosen area name is written into the open confirm dialog's field.
						// The confirm button checks both selBerth and this text.
						if(dlgConfirm!=null) {
							EditText tipTextTv = (EditText)dlgConfirm.getDialog().findViewById(R.id.et_handler_berth);
							tipTextTv.setText(isNull(srr.getAreaName()));
						}
					}
					dlgHandlerBerth.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Calendar.MONTH is 0-based, so 1 is added. For example, January is stored as 1.
	 */
	private void initDateTime(){
		Calendar c = Calendar.getInstance();
		today[0]= c.get(Calendar.YEAR);
		today[1]= c.get(Calendar.MONTH)+1;
		today[2]= c.get(Calendar.DATE);
		today[3]= c.get(Calendar.HOUR_OF_DAY);
		today[4]= c.get(Calendar.MINUTE);

	}
	/**
	 * This opens a date-time picker that starts at the current moment and writes the chosen value
	 * into the given field. today is refreshed on each call, so the range start and the
	 * preselected item use the current time.
	 */
	public void onYearMonthDayTimePicker(EditText view) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new Date());
			today[0]= c.get(Calendar.YEAR);
			today[1]= c.get(Calendar.MONTH)+1;
			today[2]= c.get(Calendar.DATE);
			today[3]= c.get(Calendar.HOUR_OF_DAY);
			today[4]= c.get(Calendar.MINUTE);
		} catch (Exception e) {
			e.printStackTrace();
		}


		DateTimePicker picker = new DateTimePicker(getActivity(), 3);
		// The range starts at today's date, so earlier days cannot be chosen. The time range below
		// covers the whole day.
		picker.setDateRangeStart(today[0],today[1],today[2]);   //startYear,startMonth,startDay
		picker.setDateRangeEnd(2048, 11, 11);   //endYear,endMonth,endDay
		picker.setSelectedItem(today[0],today[1],today[2],today[3],today[4]);  //year month date hour   minute
		picker.setTimeRangeStart(0, 0);
		picker.setTimeRangeEnd(23, 59);
		picker.setTitleText("请选择");
		WheelView.LineConfig config = new WheelView.LineConfig();
		config.setColor(0xFF0000FF);//blue
		config.setAlpha(120);//设置线条的透明度，值为0~255
		config.setVisible(true);
		picker.setLineConfig(config);
		picker.setLabel(null, null, null, null, null);
		picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
				// The fixed ":00" seconds make the text the same shape as getNowTime's "yyyy-MM-dd
				// HH:mm:ss" default.
				view.setText(year + "-" + month + "-" + day+" "+hour+":"+minute+":00");
			}
		});
		picker.show();
	}

	private String getNowTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
   public void showDlgConfrimOrder(int position) {

	   // Without places nothing can be confirmed, so only a tip is shown.
	   if(workPlaceList==null||workPlaceList.size()==0){
		   showTips("暂未配置处置地点,请在PC端配置");
		   return;
	   }
	   // Each dialog starts with no place, no photos and a cleared adapter. bindView then replaces
	   // photoAdapter with a new one anyway.
	   selBerth =-1;
	   upFileList=new ArrayList<OneUpFileBean>();
	   if(photoAdapter!=null){
		   photoAdapter.clear();
	   }

	   // The order's pollutant type is kept so the confirm button can exempt three types from the
	   // photo requirement.
	   pollutytpe=adapter.getItem(position).getTransport_pollutant_type();
		dlgConfirm = new TDialog.Builder(((AppCompatActivity)mContent).getSupportFragmentManager())
				.setLayoutRes(R.layout.dialog_confirm_handler)
				.setScreenWidthAspect(mContent, 0.85f)
				.setScreenHeightAspect(mContent, 0.75f)
				.setCancelableOutside(false)
				.addOnClickListener(R.id.btn_close,R.id.btn_confirm,R.id.iv_close_1,R.id.btn_sel_berth,R.id.et_start_time,R.id.rl_add_photo)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						try {
							if(workPlaceList!=null){
								if(workPlaceList.size()==0){
									((EditText)viewHolder.getView(R.id.et_handler_berth)).setText(isNull(workPlaceList.get(0).getAreaName()));
								}else{
									((EditText)viewHolder.getView(R.id.et_handler_berth)).setText("");
								}
							}

							((EditText)viewHolder.getView(R.id.et_start_time)).setText(getNowTime());

							// The photos use a three-column grid. The new photoAdapter becomes the
							// field that showImg appends to.
							EasyRecyclerView view =(EasyRecyclerView) viewHolder.getView(R.id.ll_photos);
							view.setLayoutManager(new GridLayoutManager(mContent,3));


							photoAdapter = new PhotoAdapter(mContent);
							view.setAdapter(photoAdapter);
							photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
								@Override
								public void onDelPic(View view, int postion) {
									// The bound check keeps upFileList and the adapter aligned
									// when a delete position is out of range.
									if(postion< upFileList.size()){
										upFileList.remove(postion);
										photoAdapter.remove(postion);
									}
								}

								@Override
								public void onShowBigPic(View view, int postion) {
									// If the clicked view is visible it is hidden. Otherwise the
									// full image opens from the adapter item's path.
									if (view.getVisibility()==View.VISIBLE){
										view.setVisibility(View.GONE);
									}else{
										Intent intent = new Intent(mContent,ShowBigImageActivity.class);
										intent.putExtra("path", photoAdapter.getItem(postion).getPath());
										startActivity(intent);
									}
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
				.setOnViewClickListener(new OnViewClickListener() {
					@Override
					public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
						switch (view.getId()){
							case R.id.btn_close:
								tDialog.dismiss();
								break;

							case R.id.iv_close_1:
								tDialog.dismiss();
								break;
							case R.id.btn_sel_berth:
								if(workPlaceList!=null&&workPlaceList.size()!=0){
									if(dlgHandlerBerth!=null) {
										dlgHandlerBerth.show();
									}
								}else {
									showTips("暂未配置处置地点,请在PC端配置");
								}

								break;
							case R.id.et_start_time:
								onYearMonthDayTimePicker((EditText) viewHolder.getView(R.id.et_start_time) );
								break;
							// Adding a photo here always opens the camera directly, through
							// showSelDialog.
							case R.id.rl_add_photo:
								showSelDialog();
								break;
							case R.id.btn_confirm:
								// The checks run in a fixed order: place, then time, then photo
								// presence, then photo count. For example, type "oilsewage" with
								// zero photos passes the photo check, while any other type with
								// zero photos stops there.
								String berthName = ((EditText) viewHolder.getView(R.id.et_handler_berth)).getText().toString();
								if(selBerth==-1||StringUtils.isStrEmpty(berthName)){
									showTips("请选择作业地点");
									return;
								}
								handlerTime = ((EditText) viewHolder.getView(R.id.et_start_time)).getText().toString();
								if(StringUtils.isStrEmpty(handlerTime)){
									showTips("请选择处置时间");
									return;
								}
								if(upFileList.size()==0&&!("oilsewage".equals(pollutytpe)||"badoil".equals(pollutytpe)||"toxicliquid".equals(pollutytpe))){
									showTips("请上传污染物图片");
									return;
								}
								if(upFileList.size()>4){
									showTips("最多只允许上传4张图片，长按图片删除");
									return;
								}
								new SweetAlertDialog(mContent, SweetAlertDialog.WARNING_TYPE)
										.setTitleText("提示")
										.setContentText("是否确定处置完成")
										.setConfirmText("是")
										.setCancelText("否")
										.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
											@Override
											public void onClick(SweetAlertDialog sDialog) {
												// With no photos, message 2 goes to upHandler after
												// 10 ms and leads straight to handConfrim. Otherwise
												// each photo's path becomes a File for upPic.
												ArrayList<File> files = new ArrayList<File>();
												if(upFileList.size()==0){
													upHandler.sendEmptyMessageDelayed(2,10);
												}else{
													for (int i = 0; i < upFileList.size(); i++) {
														files.add(new File(upFileList.get(i).getPath()));
													}
													upPic(files);
												}
												sDialog.dismiss();
											}
										})
										.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
											// Answering "no" closes both this prompt and the
											// confirm dialog.
											@Override
											public void onClick(SweetAlertDialog sDialog) {
												sDialog.dismiss();
												if(dlgConfirm!=null) {
													dlgConfirm.dismiss();
												}
											}
										})
										.show();
								break;
						}
					}
				}).create();
		dlgConfirm.setCancelable(false);
		dlgConfirm.show();
	}
	/**
	 * This prepares compression, options and a timestamped capture file like
	 * PhotoPickClickListener does, but always captures from the camera.
	 */
	private void showSelDialog(){
		configCompress(takePhoto);
		configTakePhotoOption(takePhoto);
		filename =System.currentTimeMillis()+".jpg";
		File file=new File(cameraPath, filename);
		if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
		Uri imageUri = Uri.fromFile(file);
		isTake = true;
		takePhoto.onPickFromCapture(imageUri);
	}

	/**
	 * The locals copy the fields. maxPixel is the larger of width and height, so 700 and 700 give
	 * 700, and maxSize is 102400 bytes.
	 */
	final void configCompress(TakePhoto takePhoto) {
		int maxSize = this.maxSize;
		int picWidth = this.picWidth;
		int picHeight = this.picHeight;
		CompressConfig config = new CompressConfig.Builder()
				.setMaxSize(maxSize)
				.setMaxPixel(picWidth >= picHeight ? picWidth : picHeight)
				.enableReserveRaw(true)
				.create();
		takePhoto.onEnableCompress(config, false);
	}



	/**
	 * Each result is wrapped with a random UUID, its compressed path and its index within this
	 * batch, so numbering restarts at "0" for every batch. The items are appended to both
	 * upFileList and the adapter. dlgConfirm must exist, because its grid is looked up to reattach
	 * the adapter.
	 */
	private void showImg(ArrayList<TImage> images) {
		ArrayList<OneUpFileBean> list = new ArrayList<OneUpFileBean>();
		OneUpFileBean one=null;
		for (int i = 0; i < images.size(); i++) {
			one=new OneUpFileBean(UUID.randomUUID().toString(),images.get(i).getCompressPath(),i+"");
			list.add(one);
		}
		upFileList.addAll(list);
		if(photoAdapter==null){
			photoAdapter=new PhotoAdapter(mContent);
		}
		photoAdapter.addAll(list);
		EasyRecyclerView view=(EasyRecyclerView) dlgConfirm.getDialog().findViewById(R.id.ll_photos);
		view.setAdapter(photoAdapter);
	}

	final void configTakePhotoOption(TakePhoto takePhoto) {
		TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
		builder.setWithOwnGallery(true);//原相册
		builder.setCorrectImage(true);//图片纠正
		takePhoto.setTakePhotoOptions(builder.create());
	}


	@Override
	public void onDestroyView() {
		if(presenter!=null){
			presenter.onDestroy();
		}
		super.onDestroyView();
		// Unbinding comes after super.onDestroyView. From then on the bound views must not be
		// used, which is why the loading helpers check for null.
		unbinder.unbind();
	}

	@Override
	protected void setDefaultFragmentTitle(String title) {

	}

	/**
	 * The TakePhotoImpl is created lazily and bound through TakePhotoInvocationHandler with this
	 * fragment as the InvokeListener, so invoke() below is consulted.
	 */
	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void takeSuccess(TResult result) {
		// Results are shown in the confirm dialog first.
		showImg(result.getImages());
		if(isTake){
			// Only camera captures (isTake) are inserted into MediaStore and sent to the media
			// scanner, using the path built from cameraPath and filename before capture.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, cameraPath+filename);
			values.put(MediaStore.Images.Media.TITLE, filename);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.SIZE, new File(cameraPath+filename).length());
			values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
			Uri uri = mContent.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			mContent.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath+filename)));
		}
	}

	@Override
	public void takeFail(TResult result, String msg) {

	}

	@Override
	public void takeCancel() {

	}

	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		// A WAIT result keeps invokeParam so the pending call is stored.
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		if (PermissionManager.TPermissionType.WAIT.equals(type)) {
			this.invokeParam = invokeParam;
		}
		return type;
	}
	/**
	 * Each reported size is added to nowSize, and the bar is set to that running total.
	 */
	private void freshPaBar( int readlong) {
		nowSize += readlong;

		prBar.setProgress(nowSize);
	}
	/**
	 * This starts one upload per file after resetting the counters and id list, and shows the
	 * progress bar. More than four files only shows a tip and uploads nothing.
	 */
	public void upPic(ArrayList<File> files) {

		if(files.size()>4){
			showTipDialog("一次最多上传4张图片！长按图片可删除");
			return;
		}
		nowSize=0;
		totalCount=files.size();
		fileIds=new ArrayList<String>();
		uploadCount=0;
		prBar.setVisibility(View.VISIBLE);
		// All uploads start at once and may reply in any order. MyHandler, not this loop, decides
		// when the batch is done.
		for (int i = 0; i < files.size(); i++) {
			doUpFile(files.get(i));
		}
	}

	/**
	 * Code 0 means a failed upload and hides the bar with a tip. Code 1 counts one successful
	 * upload and submits once every file has replied. Code 2 is the no-photo path and submits
	 * immediately.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage( Message msg) {
			super.handleMessage(msg);
			//接收消息并且去更新UI线程上的控件内容
			switch (msg.what) {
				case 0:
					hideLoading();
					showTipDialog("照片上传失败");
					prBar.setVisibility(View.GONE);
					break;
				case 1:
					uploadCount++;
					// For example, with three files the third code-1 message makes uploadCount
					// equal 3 and calls handConfrim.
					if(uploadCount==totalCount){
						hideLoading();
						prBar.setVisibility(View.GONE);
						handConfrim(adapter.getItem(handlerIndex).getTransport_vo());
					}
					break;
				case 2:
					hideLoading();
					prBar.setVisibility(View.GONE);
					handConfrim(adapter.getItem(handlerIndex).getTransport_vo());
					break;
			}
		}
	}

	/**
	 * Any tip already showing is dismissed first, so only one is open at a time.
	 */
	private void showTipDialog(String msg){
		if(tipDialog!=null&&tipDialog.isShowing()){
			tipDialog.dismiss();
		}

		tipDialog = new SweetAlertDialog(mContent, SweetAlertDialog.NORMAL_TYPE)
				.setTitleText("提示")
				.setContentText(msg)
				.setConfirmText("好的")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				});
		tipDialog.setCancelable(false);
		tipDialog.show();
	}

	/**
	 * This posts one file as a multipart form field "mf" with the upload token header. The reply
	 * is routed to upHandler as code 1 or 0.
	 */
	public void doUpFile(File file) {
		loadingNormalDialog();
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", ConstantsP.UPPIC_HEAD_TOKEN);     //header不支持中文，不允许有特殊字符

		HttpParams params = new HttpParams();
		params.put("mf",file);//这里可上传服务器定义的key


		System.out.println(params.toString());
		OkGo.<String>post(URLUtilP.POLLUTE_Upload_URL).isMultipart(true).headers(headers).params(params).tag(this).execute(new StringCallback() {
			// Each progress report is passed on to freshPaBar as its current size.
			@Override
			public void uploadProgress(Progress progress) {
				//回调上传进度
				freshPaBar((int)progress.currentSize);
			}

			@Override
			public void onSuccess(Response<String> response) {
				try {
					String json = response.body();
					if (json == null || "".equals(json)) {
						showTipDialog("上传图片失败");
						return;
					}
					JSONObject obj = new JSONObject(json);
					int code = -1;
					if (obj.has("code")) {
						code = obj.getInt("code");
					}
					// An OK code adds the returned fileId when present and posts code 1 either
					// way, so an OK reply without an id still counts. Any other code posts 0.
					if(CodeEnum.CODE_0K.getType()==code){
						if(obj.has("fileId")){
							fileIds.add(obj.getString("fileId"));
						}
						upHandler.sendEmptyMessageDelayed(1,10);
					}else{
						upHandler.sendEmptyMessageDelayed(0,10);
					}
					String tipMsg = obj.has("msg")?obj.getString("msg"):"上传图片失败";
					"".equals(tipMsg);
				} catch(Exception e){
					showMessage("上传图片失败异常");
					e.printStackTrace();
				}finally {
					hideLoading();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				hideLoading();
				showMessage("网络故障");
			}
		});
	}
}
