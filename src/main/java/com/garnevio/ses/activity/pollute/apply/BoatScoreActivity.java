/*
 * Shows a ship's score together with its sewage and rubbish figures, fetched from a score service
 * by MMSI. On creation it binds views, sets the title and requests the score for the MMSI saved
 * under "config" in SharedPreferences. The search button sends a new request for whatever MMSI the
 * user typed. ScoreCallback handles each response by writing into this activity's package-visible
 * view fields and then calling hideLoading.
 */
package com.garnevio.ses.activity.pollute.apply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class BoatScoreActivity extends BaseActivity implements Validator.ValidationListener{


    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.ll_basetitle_root)
    LinearLayout llBasetitleRoot;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.e_empty)
    EmptyView empty;


    @BindView(R.id.tv_sewage_number)
    TextView tvSewageNumber;
    @BindView(R.id.tv_rubbish_number)
    TextView tvRubbishNumber;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * Filled by ScoreCallback with the returned MMSI, and read back when the search button is
     * tapped.
     */
    @BindView(R.id.boat_mmsi)
    EditText boatMmsi;
    @BindView(R.id.boat_name)
    TextView boatName;
    /**
     * Typed as TextView to match tv_search in the layout; a tap on it triggers a new search
     * through onViewClicked.
     */
    @BindView(R.id.tv_search)
    TextView ibtnSearch;





    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;





    /**
     * Holds the dialog currently shown, so showTipDialog can dismiss it before building the next
     * one.
     */
    private SweetAlertDialog tipDialog = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boat_score);
        // Binding must come before any view access, including the title set next and the fields
        // the callback fills.
        ButterKnife.bind(this);

        tvBasetitleTitle.setText("积分查看");
        initView();
    }

    private void initView() {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The first request uses the MMSI stored in the "config" preferences, so the screen opens
        // on the stored ship's figures.
        String mmsi = sp.getString("mmsi", "");
        getScore(mmsi);


    }

    @OnClick({R.id.iv_basetitle_back,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                // Opens NavActivity with a new intent; this activity is not finished here.
                startActivity(new Intent(BoatScoreActivity.this, NavActivity.class));
                break;
            case R.id.tv_search:
                // Reads the MMSI from the same boat_mmsi field the callback fills; String.valueOf
                // turns its Editable text into a plain string, which is sent unchanged.
                String boatmmsi = String.valueOf(((EditText)findViewById(R.id.boat_mmsi)).getText());
                getScore(boatmmsi);
                break;
            default:
                break;

        }
    }


    @Override
    public void onValidationSucceeded() {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
    }

    // dialog提示对话框
    private void showTipDialog(String title) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(title)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        // Not cancelable, so the back key and taps outside do not close it; only the confirm
        // button dismisses it.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }


    public void hideLoading(){
        // Called from both callback paths after each response; the null check skips the call when
        // the view field is not bound.
        if (null != empty) {
            empty.setVisibility(View.GONE);
        }
    }

    private void getScore(String mmsi){
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The token header and the mmsi query parameter make up the whole request; tag(this) ties
        // it to this activity so OkGo can cancel it by tag.
        headers.put("token", Constants.LITTLE_TRAFFIC_TOKEN);
        params.put("mmsi", mmsi);
        OkGo.<String>get(URLUtil.BoatScore).headers(headers).params(params).tag(this).execute(new ScoreCallback(this));
    }
}
