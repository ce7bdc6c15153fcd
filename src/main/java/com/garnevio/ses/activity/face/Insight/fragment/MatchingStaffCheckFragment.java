/*
 * Shows the check status for the current ship and opens SelfCheckDetailActivity when its image is
 * tapped. When the view is created, it sends two tagged requests keyed by the mmsi of
 * Constants.shipInfoBean. The first is a GET of the check type, whose reply sets the shared
 * Constants.CheckType and Constants.checkState and may swap the image. The second is a POST to
 * UpdateReceivedState, whose reply is not used. Both requests are cancelled by tag in
 * onDestroyView before the views are unbound.
 */
package com.garnevio.ses.activity.face.Insight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.SelfCheckDetailActivity;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.bus.BusProvider;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class MatchingStaffCheckFragment extends BaseLazyFragment {
	Unbinder unbinder;
	@BindView(R.id.img_self_check)
	ImageView imgSelfCheck;
	View rootView;
	@Override
	public View bindLayout(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_matchingstaff_check, null);
		// The host activity, not this fragment, is what gets registered on the bus.
		BusProvider.getInstance().register(getActivity());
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
		unbinder = ButterKnife.bind(this, view);
		// Constants.shipInfoBean must be set before this view is created. The binding above must
		// come first, since the check reply updates imgSelfCheck.
		doCheckSubmit(Constants.shipInfoBean.getMmsi());
		UpdateReceivedState(Constants.shipInfoBean.getMmsi());
		return view;

	}

	@OnClick({R.id.img_self_check})
	public void OnClickView(View view){
		switch (view.getId()){
			case R.id.img_self_check:
				startActivity(new Intent(getActivity(), SelfCheckDetailActivity.class));
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OkGo.getInstance().cancelTag(this);
		unbinder.unbind();
	}
	public void showTips(String message) {
		// Wraps AlertDialogUtil.showTipMsg with a fixed title and button label; it is used for
		// empty replies and failed requests.
		AlertDialogUtil.showTipMsg(getActivity(), "\u63d0\u793a", message, "\u77e5\u9053\u4e86");
	}
	public void doCheckSubmit(String mmsi ) {
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", "YOUR_API_TOKEN");
		params.put("mmsi",mmsi);
		OkGo.<String>get(URLUtil.CheckType)
				.headers(headers)
				.params(params)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String checkType = null;
						try {
							try {
								String data = response.body().toString();
								if (data == null || "".equals(data)) {
									showTips("\u6ca1\u6709\u67e5\u8be2\u5230");
									return;
								}
								System.out.println(data);

								JSONObject jsonObject = isJson(data);
								// A JSON null under "data" reads back as the string "null", so
								// that case leaves both globals untouched. A data object without
								// checkType or id resets the matching global to null.
								if (jsonObject.has("data")
										&& !jsonObject.getString("data").equals("null")) {
									JSONObject dataObject = jsonObject.getJSONObject("data");
									if (dataObject.has("checkType")) {
										checkType = dataObject.getString("checkType");
										Constants.CheckType = checkType;
									} else {
										Constants.CheckType = null;
									}
									if (dataObject.has("id")){
										// checkState takes the record's id value.
										Constants.checkState = dataObject.getString("id");
									}else {
										Constants.checkState = null;
									}
								}
							} catch (Exception e) {
								// Any parse failure shows a toast, and the finally block still
								// runs with whatever checkType had been read.
								ToastUtil.makeText(getActivity(), "\u83b7\u53d6\u6570\u636e\u5f02\u5e38");
								e.printStackTrace();
							}
						}finally {
							// The image changes only for one specific checkType value.
							// imgSelfCheck is null after unbind, so a late reply does nothing. The
							// finally block also runs after the early return, when checkType is
							// still null.
							if (imgSelfCheck != null && checkType != null && checkType.equals("\u6d77\u4e8b\u8981\u6c42")){
								imgSelfCheck.setImageResource(R.drawable.img_msa);
							}
						}
					}
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						showTips("\u8bf7\u6c42\u8d85\u65f6");
					}
				});


	}

	public void UpdateReceivedState(String mmsi){
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		headers.put("token", "YOUR_API_TOKEN");
		params.put("mmsi",mmsi);
		// Neither callback acts on the reply, and a failure is not reported to the user.
		OkGo.<String>post(URLUtil.UpdateReceivedState)
				.headers(headers)
				.params(params)
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

					}
					@Override
					public void onError(Response<String> response) {
						super.onError(response);

					}
				});


	}

}
