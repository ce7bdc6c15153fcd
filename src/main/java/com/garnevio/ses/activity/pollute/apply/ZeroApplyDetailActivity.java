/*
 * Shows the details of one zero-declaration order passed in the starting Intent as a Serializable
 * extra under "item". onCreate binds the views, sets the title, casts the extra and fills the text
 * views through initPage. initPage maps the type code to a label through ConstantsP and
 * substitutes placeholders for blank values. onViewClicked, wired by ButterKnife to the back icon
 * and the phone field, reuses the number that initPage saved in tel to open the dialer.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.ZeroApply;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.StringUtil;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import java.io.Serializable;

/**
 * 零申报单详情
 */
public class ZeroApplyDetailActivity extends BaseActivity {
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
    TextView tvGreasyOrdernumber;
    TextView tvGreasycommitTime;
    TextView tvPolutionType;
    TextView tvHoldingTank;
    TextView tvPolutionCount;
    TextView tvPolutionUnit;
    TextView tvDistination;
    TextView tvReceiveShip;
    TextView tvDistinationPlantime;
    TextView tvShipName;
    TextView tvApplyPhone;
    TextView tvApplyMmsi;
    TextView tvPeopleOnline;
    LinearLayout llApplyMain;
    EmptyView empty;


    private String FROM = "";// 页面来源
    /**
     * Phone number as displayed by initPage; read later by the phone click handler.
     */
    private String tel = "";
    /**
     * Stays null when the extra is absent, and initPage then leaves every view untouched.
     */
    ZeroApply item = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_apply_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("订单信息");
        Intent intent = getIntent();
        Serializable item1 = intent.getSerializableExtra("item");
        // A ClassCastException from a wrongly typed extra, or any error inside initPage, is caught
        // and printed, leaving the page partly filled or empty.
        try {
            if (item1 != null) {
                item = (ZeroApply) item1;
            }
            initPage();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 初始化页面
     */
    private void initPage() {
        if (item == null) return;
        String apply_vo = item.getApply_vo();
        if (StringUtils.isStrEmpty(apply_vo)) apply_vo = "暂无";
        tvGreasyOrdernumber.setText(apply_vo);
        String applytime = item.getApply_time();
        long people_online = item.getPeople_online();
        // Only positive counts are shown, so 3 becomes "3 人", while 0 leaves the view's layout
        // text in place.
        if (people_online > 0)
            tvPeopleOnline.setText(people_online + " 人");
        tvGreasycommitTime.setText(isNull(item.getCreated_time()));
        String status = item.getStatus();
        String statusstr = "";
        if (ConstantsP.freeOrderStateMap!=null&&status != null)
            statusstr = ConstantsP.freeOrderStateMap.get(status);
        String apply_type = item.getApply_type();
        // Replaces the type code with its label from the map; a code missing from the map yields
        // null, which the next line turns into "未知".
        if (ConstantsP.POLUTION_TYPES_MAP != null)
            apply_type = ConstantsP.POLUTION_TYPES_MAP.get(apply_type);
        if (StringUtils.isStrEmpty(apply_type)) apply_type = "未知";
        tvPolutionType.setText(apply_type);
        tvPolutionCount.setText(isNull(item.getApply_num()));
        tvPolutionUnit.setText(isNull(item.getUnit()));
        tvDistination.setText(isNull(item.getBerth_name()));
        tvDistinationPlantime.setText(isNull(item.getApply_time()));


        String ship_name = item.getShip_name_cn();
        if (StringUtils.isStrEmpty(ship_name)) ship_name = "暂无";
        tvShipName.setText(ship_name);
        // tel keeps the value after isNull, so the click handler checks the same text the user
        // sees.
        tel = isNull(item.getPhone());
        tvApplyPhone.setText(tel);
        tvApplyMmsi.setText(isNull(item.getMmsi()));

    }


    public void showLoading() {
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


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.tv_apply_phone:
                // The checks run in order (checkNull, then empty, then phone format), and each can
                // end the click with a tip or silently before any dialing.
                if (checkNull(tel)) return;
                if (StringUtils.isStrEmpty(tel)) {
                    AlertDialogUtil.showTipMsg(this, "提示", "暂无联系方式", "知道了");
                    return;
                }
                if (!StringUtil.isPhone(tel)) {
                    AlertDialogUtil.showTipMsg(this, "提示", "暂无有效联系方式", "知道了");
                    return;
                }
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself; a failure to start it is caught and printed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
