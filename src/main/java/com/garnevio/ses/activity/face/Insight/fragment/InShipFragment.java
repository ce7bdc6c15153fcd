/*
 * Shows the crew list for one ship. Each time a ship id is available, it fetches that ship's crew
 * with a tagged GET request and fills linearCrew with one InShipCrewView per entry. The id comes
 * from Constants.shipId when the view is created, or from a bus event whose id is "shipId"; the
 * event's id is routed through handler before QueryLocalShip runs. The loading view emptyShow is
 * shown when a query starts and hidden again in both callbacks. tvShow marks an empty or unusable
 * result.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipCrewBean;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.module.ui.face.InShipCrewView;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.bus.Common;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InShipFragment extends BaseLazyFragment {
	Unbinder unbinder;
	@BindView(R.id.linear_crew)
	LinearLayout linearCrew;
	@BindView(R.id.scrollview_crew)
	ScrollView scrollviewCrew;
	@BindView(R.id.tv_show)
	TextView tvShow;
	@BindView(R.id.empty_show)
	EmptyView emptyShow;
	@Override
	public View bindLayout(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragment_inship, null);
		// Registration here pairs with the unregister in onDestroyView; without it, Receiveds
		// never gets bus events.
		BusProvider.getInstance().register(this);
		return rootView;
	}

	@Override
	public void initView() {

	}

	@Override
	protected void initData() {


	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding has to come before the query, because QueryLocalShip and its callbacks use the
		// bound views.
		unbinder = ButterKnife.bind(this, view);
		// When no ship is known yet, nothing is fetched until a "shipId" bus event arrives.
		if (Constants.shipId != null){
			QueryLocalShip(Constants.shipId);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending requests are cancelled before unbinding, since their callbacks touch the bound
		// views; only emptyShow is null-checked.
		OkGo.getInstance().cancelTag(this);
		unbinder.unbind();
		BusProvider.getInstance().unregister(this);
	}

	public void showLoading() {
		if (emptyShow != null) {
			emptyShow.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		if (emptyShow != null) {
			emptyShow.setVisibility(View.GONE);
		}

	}
	@Subscribe
	public void Receiveds(Common common) {
		// Only events whose id is "shipId" count. Their message is taken as the ship id and handed
		// to handler as message 1, so the query starts on the thread of handler's looper rather
		// than inside the bus callback.
		if (common.getId().equals("shipId")) {
			String data = common.getMsg();
			Message msg = new Message();
			msg.obj = data;
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Message 1 carries a ship id to QueryLocalShip; other codes are ignored. Returning false lets
	 * the message also reach Handler.handleMessage.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					String data = msg.obj.toString();
					QueryLocalShip(data);
					break;
			}
			return false;
		}
	});
	public void QueryLocalShip(String shipId) {
		showLoading();
		HttpHeaders headers = new HttpHeaders();
		// Each request sends the fixed token header plus shipId. The tag(this) below is what lets
		// onDestroyView cancel it.
		headers.put("token", "YOUR_API_TOKEN");
		HttpParams params = new HttpParams();
		params.put("shipId", shipId);
		OkGo.<String>get(URLUtil.QueryLocalCrew)//添加请求参数
				.headers(headers)
				.params(params)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						JSONArray jsonArray;
						ArrayList<InShipCrewBean> list = null;
						try {
							try {
								String data = response.body().toString();
								Log.i("list",data);
								if (data == null || "".equals(data)) {
									tvShow.setVisibility(View.VISIBLE);
									hideLoading();
									return;
								}
								System.out.println(data);

								JSONObject jsonObj = isJson(data);
								// Only a reply whose code reads as "1" and that has a "data" array
								// yields a list. For example, {"code":"1","data":[a,b]} gives two
								// InShipCrewBean entries, while {"code":"0"}, or an array Gson
								// cannot map, leaves list null.
								if (jsonObj.has("code")) {
									try {
										String code = jsonObj.getString("code");
										if ("1".equals(code)) {
											if (jsonObj.has("data")) {
												jsonArray = jsonObj.getJSONArray("data");
												if (jsonArray != null) {
													Type type = new TypeToken<ArrayList<InShipCrewBean>>() {
													}.getType();
													try {
														list = new Gson().fromJson(jsonArray.toString(), type);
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
								e.printStackTrace();
							}
						} catch (Throwable e) {
							// Show the empty hint before passing on unexpected errors
							tvShow.setVisibility(View.VISIBLE);
							hideLoading();
							throw e;
						}
						// Old rows are removed only when the new list has entries, so an empty or
						// failed result shows tvShow while earlier rows stay in place.
						if (list != null && list.size() > 0) {
							linearCrew.removeAllViews();
							for (int i = 0; i <list.size() ; i++) {
								InShipCrewBean crewBean = list.get(i);
								InShipCrewView inShipCrewView = new InShipCrewView(getActivity(),crewBean);
								linearCrew.addView(inShipCrewView);
							}
							tvShow.setVisibility(View.GONE);
						}else {
							tvShow.setVisibility(View.VISIBLE);
						}
						hideLoading();
					}
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						tvShow.setVisibility(View.GONE);
						hideLoading();
					}
				});

	}


}
