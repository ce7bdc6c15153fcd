/*
 * Shows a paged list of ships fetched by name from a query endpoint. onCreate inflates the layout,
 * binds its views and sets up the list. Each tap on the query button runs searchship, which sends
 * the typed name, the current page and a limit of 10. It then parses the JSON reply into
 * QualityShipDangerBean items and shows them through a fresh ShipDangerAdapter. page and name
 * persist between taps, so repeating the same name asks for the next page while a new name starts
 * over.
 */
package com.garnevio.ses.activity.quality;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.adapter.shipquality.ShipDangerAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.shipquality.QualityShipDangerBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityShipQueryActivity extends BaseActivity {

	/**
	 * These view fields are filled by ButterKnife.bind in onCreate and are null before that.
	 */
	ImageView ivBasetitleBack;
	TextView tvBasetitleBack;
	LinearLayout llBasetitleBack;
	TextView tvBasetitleTitle;
	ImageButton ibtnBasetitleQuery;
	LinearLayout llRightBtn;
	LinearLayout llBasetitleRoot;
	ImageView cardSearchBack;
	EditText cardSearchEdit;
	ImageView searchTextClear;
	ImageView cardSearchImg;
	LinearLayout searchCardView;
	EasyRecyclerView Recycler;
	EmptyView empty;
	EditText etSearchShipname;
	RoundButton btnQueryShip;
	/**
	 * Replaced on every search; the list only shows the new adapter once a successful reply
	 * attaches it.
	 */
	private ShipDangerAdapter shipHistoryAdapter = null;
	/**
	 * Starts at 1 and rises by one after each reply with code 1 and a data key; for example, two
	 * searches for the same name request page 1 and then page 2.
	 */
	private int page = 1;// 加载更多页码
	private int totalRows = 0;// 总条数
	/**
	 * Holds the items from the last parsed reply, which are added to the new adapter before it is
	 * shown.
	 */
	private List<QualityShipDangerBean> mData1 = null;
	/**
	 * The name sent by the last search; comparing the typed text against it decides whether page
	 * resets.
	 */
	private String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_danger);
		// Binding must follow setContentView because the lookups search the window's view tree,
		// and the title line below needs the bound field.
		ButterKnife.bind(this);
		tvBasetitleTitle.setText("风险船舶列表");
		initView();
	}


	public void initView() {
		Recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		Recycler.setLayoutManager(layoutManager);
		shipHistoryAdapter = new ShipDangerAdapter(this);
		// The first adapter starts empty; searchship later swaps in its own.
		Recycler.setAdapter(shipHistoryAdapter);
	}


	/**
	 * Clears the current adapter and makes a new one, so only the newest page is shown; a changed
	 * name starts again from page 1.
	 */
	private void searchship() {
		if (shipHistoryAdapter != null) {
			// The cleared adapter is still attached to the list, so the screen empties at once,
			// before any reply arrives.
			shipHistoryAdapter.clear();
		}
		shipHistoryAdapter = new ShipDangerAdapter(this);
		String newName = etSearchShipname.getText().toString();
		// Example: if the last search was "A" and page is now 3, typing "B" resets page to 1,
		// while searching "A" again sends page 3.
		if (!newName.equals(name)) {
			page = 1;
		}
		name = newName;
		HttpParams params = new HttpParams();
		HttpHeaders headers = new HttpHeaders();
		params.put("name", name);
		params.put("page", page);
		params.put("limit", 10);
		System.out.println("开始=" + new Date().toString());
		// tag(this) marks the request with this activity so it can be cancelled by tag, and OkGo
		// runs these callbacks on the main thread, which lets them update views directly.
		OkGo.<String>get(URLUtil.QualityShipQuery).headers(headers).params(params).tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						System.out.println("--1122-----response");
						try {
							String result = response.body().toString();
							// Malformed JSON or a missing integer code throws JSONException, which
							// is caught below, and hideLoading still runs from the finally block.
							JSONObject json = new JSONObject(result);
							int code = json.getInt("code");
							// Only codes 0 and 1 are handled; any other code just hides the
							// loading view.
							switch (code) {
								case 0:
									ToastUtil.makeText(QualityShipQueryActivity.this, "未获取到数据");
									break;
								case 1:
									if (json.has("data")) {
										JSONArray jsonDatas = json.getJSONArray("data");
										if (jsonDatas != null) {
											// TypeToken keeps the generic element type, so Gson
											// builds QualityShipDangerBean objects rather than
											// maps.
											Type listType = new TypeToken<ArrayList<QualityShipDangerBean>>() {
											}.getType();
											Gson gson = new Gson();
											try {
												mData1 = gson.fromJson(jsonDatas.toString(), listType);
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											if (mData1 != null) {
												// The items go into the new adapter, which is then
												// attached in place of the cleared one.
												shipHistoryAdapter.addAll(mData1);
												Recycler.addItemDecoration(new DividerItemDecoration(QualityShipQueryActivity.this, DividerItemDecoration.HORIZONTAL));
												LinearLayoutManager layoutManager = new LinearLayoutManager(QualityShipQueryActivity.this);
												layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
												Recycler.setLayoutManager(layoutManager);
												Recycler.setAdapter(shipHistoryAdapter);
											}
										}
										// Advances once per reply that has a data key, so the next
										// tap with the same name asks for the following page.
										page += 1;
									}
									break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							hideLoading();
						}
					}

					@Override
					public void onError(Response<String> response) {
						// Shows a network-failure toast and hides the loading view, while page and
						// the cleared list stay as they are.
						super.onError(response);
						ToastUtil.makeText(QualityShipQueryActivity.this, "网络故障");
						hideLoading();
					}
				});
	}


	public void showLoading() {
		// empty is null before binding and after unbind, hence the checks.
		if (empty != null) {
			empty.setVisibility(View.VISIBLE);
			empty.setErrorType(1);
		}
	}

	public void hideLoading() {
		if (empty != null) {
			empty.setVisibility(View.GONE);
		}
	}

	/**
	 * Target of both bound click listeners; the view id selects finishing the screen or running a
	 * search.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_basetitle_back:
				this.finish();
				break;
			case R.id.btn_query_ship:
				searchship();
				break;
		}
	}
}
