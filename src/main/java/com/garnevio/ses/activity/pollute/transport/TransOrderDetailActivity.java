/*
 * Shows a read-only detail screen for one transport order that arrives as the serialized "item"
 * extra. onCreate reads that extra, starts a network lookup for the assignment-style label when
 * the order carries a code, and then fills the text fields in initPage and the photo grid in
 * initPhotoView. The lookup is asynchronous: showLoading makes the EmptyView visible before the
 * request, and hideLoading hides it again on success, on parse failure or on error. Because of
 * this, tvAssignmentStyle is filled after every other field. Taps on the back icon and on the
 * photo header go to onViewClicked, which either closes the screen or shows and hides the photo
 * panel.
 */
package com.garnevio.ses.activity.pollute.transport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CommonDict;
import com.garnevio.ses.domain.cj.DictAllEnum;
import com.garnevio.ses.domain.cj.TransportOder;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransOrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_greasy_ordernumber)
    TextView tvGreasyOrdernumber;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_holding_tank)
    TextView tvHoldingTank;
    @BindView(R.id.tv_polution_count)
    TextView tvPolutionCount;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_transport_start)
    TextView tvTransportStart;
    @BindView(R.id.tv_transport_end)
    TextView tvTransportEnd;
    @BindView(R.id.tv_work_starttime)
    TextView tvWorkStarttime;
    @BindView(R.id.tv_work_endtime)
    TextView tvWorkEndtime;
    @BindView(R.id.tv_handle_comp)
    TextView tvHandleComp;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;
    @BindView(R.id.tv_transport_comp)
    TextView tvTransportComp;
    @BindView(R.id.tv_transport_code)
    TextView tvTransportCode;
    @BindView(R.id.tv_assignmentStyle)
    TextView tvAssignmentStyle;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.ll_show_pic)
    LinearLayout llShowPic;
    @BindView(R.id.ll_photos)
    EasyRecyclerView llPhotos;
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;

    /**
     * Holds the grid's adapter. The photo click listener reads items back from it by position to
     * find the image path.
     */
    private PhotoAdapter photoAdapter;
    private String tel;
    /**
     * The order being shown. It stays null when the extra is missing, and in that case initPage
     * returns without filling anything.
     */
    TransportOder item = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_order_detail);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout and every later step uses them.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("转运单信息");

        Intent intent = getIntent();
        // Any exception while reading the extra or filling the page is caught and printed. The
        // activity then stays open, showing whatever fields were set before the failure.
        try {
            Serializable serializable = intent.getSerializableExtra("item");
            if (serializable != null) {
                item = (TransportOder) serializable;
            }
            if (item != null) {
                String assignment_style = item.getAssignment_style();
                // The lookup only starts when checkNull rejects the order's assignment-style code.
                // Otherwise tvAssignmentStyle keeps whatever text the layout gives it.
                if (!checkNull(assignment_style)) {
                    // This only sends the request. initPage and initPhotoView below run before the
                    // reply arrives.
                    queryActionModes(assignment_style);
                }
            }
            initPage();
            initPhotoView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a three-column grid from the order's photos. The photo at index i becomes an
     * OneUpFileBean with id "id_" + i, its photo_url and the index as text, and false as the last
     * argument. For example, two photos give ("id_0", url0, "0") and ("id_1", url1, "1").
     */
    private void initPhotoView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {

            @Override
            public void onShowBigPic(View viewById, int position) {
                // A tap first hides the view that the adapter passes in, if that view is visible.
                // Only when it is already hidden does the tap open ShowBigImageActivity with that
                // photo's path and a "JCJ" extra.
                if (viewById.getVisibility() == View.VISIBLE) {
                    viewById.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(TransOrderDetailActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    intent.putExtra("JCJ", "JCJ");
                    startActivity(intent);
                }
            }

            // Left empty, so the detail screen offers no way to remove a photo.
            @Override
            public void onDelPic(View viewById, int position) {
            }
        });
        List<OneUpFileBean> fileBeans = new ArrayList();
        List<TransportOder.PhotoBean> photoBeans = item.getPhoto();
        // A null or empty photo list leaves fileBeans empty, so addAll adds no items.
        if (photoBeans != null && photoBeans.size() > 0) {
            for (int i = 0; i < photoBeans.size(); i++) {
                fileBeans.add(new OneUpFileBean("id_" + i, photoBeans.get(i).getPhoto_url(), "" + i, false));

            }
        }
        photoAdapter.addAll(fileBeans);
    }

    private void initPage() {
        if (item == null) {
            return;
        }
        String transport_vo = item.getTransport_vo();
        // An empty order number is shown as empty text rather than passed on as-is.
        if (StringUtils.isStrEmpty(transport_vo)) {
            transport_vo = "";
        }
        tvGreasyOrdernumber.setText(transport_vo);// 污油单编号

        tvCreatedTime.setText(isNull(item.getCreated_time()));// 创建时间

        String status = item.getStatus();// 状态
        String stateName = null;
        // The status code is mapped to its display name through freeOrderStateMap. A null map, a
        // null status or an unknown status all end up as an empty label.
        if (ConstantsP.freeOrderStateMap != null && status != null)
            stateName = ConstantsP.freeOrderStateMap.get(status);
        if (stateName == null) {
            stateName = "";
        }
        // The state badge always gets blue text and the blue outlined background, whatever the
        // status is.
        tvOrderState.setTextColor(getResources().getColor(R.color.blue));
        tvOrderState.setBackground(getResources().getDrawable(R.drawable.bg_blue_empty_coner));
        tvOrderState.setText(stateName);


        String pollutionType = item.getTransport_pollutant_type();// 类别
        // Replaces the pollutant type code with its name. A code that is not in the map yields
        // null and is shown as empty. If the map itself is null, the raw code is shown instead.
        if (ConstantsP.POLUTION_TYPES_MAP != null)
            pollutionType = ConstantsP.POLUTION_TYPES_MAP.get(pollutionType);
        if (StringUtils.isStrEmpty(pollutionType)) {
            pollutionType = "";
        }
        tvPolutionType.setText(pollutionType);


        tvPolutionCount.setText(isNull(item.getTransport_num()));// 数量

        tvPolutionUnit.setText(isNull(item.getUnit()));// 单位

        tvTransportStart.setText(isNull(item.getTransport_start()));// 起点

        tvTransportEnd.setText(isNull(item.getTransport_end()));// 终点

        tvWorkStarttime.setText(isNull(item.getStart_time()));// 作业开始时间

        tvWorkEndtime.setText(isNull(item.getEnd_time()));// 作业结束时间

        tvHandleComp.setText(isNull(item.getHandle_comp()));// 处理单位

        tvTransportComp.setText(isNull(item.getTransport_comp()));// 运输单位

        tvTransportCode.setText(isNull(item.getTransport_code()));// 转运码
    }

    // 正在加载
    public void showLoading() {
        // empty becomes null once the view bindings are cleared, so a late call here or in
        // hideLoading returns quietly instead of throwing.
        if (empty == null) {
            return;
        }
        empty.setVisibility(View.VISIBLE);
        empty.setErrorType(1);
    }

    // 查询作业方式
    public void queryActionModes(String code) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        System.out.println("开始=" + new Date().toString());
        httpParams.put("typeCode", DictAllEnum.ACTION_MODE.getType());

        OkGo.<String>get(URLUtilP.QuerySewageType).headers(headers).params(httpParams).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body().toString();
                        try {
                            JSONObject dataJson = new JSONObject(response.body()
                                    .toString());
                            // Only a reply with code 200 and a "data" array changes the field. Any
                            // other reply leaves the text as it was, but still hides the loader
                            // through the finally block.
                            if (dataJson.getInt("code") == 200) {
                                if (dataJson.has("data")) {
                                    JSONArray jsonArray = dataJson.getJSONArray("data");
                                    ArrayList<CommonDict> list = new ArrayList<CommonDict>();
                                    // The TypeToken keeps the element type CommonDict, which Gson
                                    // needs because generic type arguments are erased at runtime.
                                    Type type = new TypeToken<ArrayList<CommonDict>>() {
                                    }.getType();
                                    // If Gson fails, the error is printed and list keeps its empty
                                    // starting value, so the loop below matches nothing.
                                    try {
                                        list = new Gson().fromJson(jsonArray.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (list != null) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (code.equals(list.get(i).getKey())) {
                                                tvAssignmentStyle.setText(isNull(list.get(i).getVal()));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeded or threw JSONException, so the
                            // loading view never stays up after a reply.
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure the user gets a toast, and the loading view
                        // is hidden the same way as on success.
                        ToastUtil.makeText(TransOrderDetailActivity.this, "网络故障");
                        hideLoading();
                    }
                });
    }

    // 隐藏LOADING
    public void hideLoading() {
        if (empty == null)
            return;
        empty.setVisibility(View.GONE);
    }

    /**
     * Both bound views share this handler, and it branches on the view id. The photo header
     * toggles rlPhotoMain: GONE becomes VISIBLE, and any other state, including INVISIBLE, becomes
     * GONE.
     */
    @OnClick({R.id.iv_basetitle_back, R.id.ll_show_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.ll_show_pic:
                if (rlPhotoMain.getVisibility() == View.GONE) {
                    rlPhotoMain.setVisibility(View.VISIBLE);
                } else {
                    rlPhotoMain.setVisibility(View.GONE);
                }
                break;
        }
    }
}
