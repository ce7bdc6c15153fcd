package com.garnevio.ses.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.lzy.okgo.OkGo;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

/**
 * Demo screen that binds the typed account or alias to this device for push delivery, replacing
 * the previously bound value each time.
 */
public class MiPushTestActivity extends BaseActivity {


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
    BootstrapEditText etTargetAccount;
    Button btAccount;
    BootstrapEditText etAlis;
    Button btAlis;


    /**
     * Kept only so the last shown statement text survives; nothing in this class reads it back.
     */
    private String contnet_falvshengming = "";
    private String contnet_fuwuxieyi = "";
    /**
     * Last account handed to setUserAccount; empty means none bound yet, so the first bind skips
     * the unset step.
     */
    private String nowAccout="";
    private String nowAlis="";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_push_test);
        // Must run after setContentView, because the binding looks up views in the inflated layout
        // and fails on any missing required id.
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("消息推送演示");

    }

    public void showMessage(String content) {
        ToastUtil.makeTextFast(this, content);
    }





    /**
     * Builds and shows a centered dialog at 95% of screen width and 90% of height. Only the close
     * button is shown and handled.
     */
    private void showLegalDialog(String content, String title) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_legal_statement)
                .setWidth(400)
                .setScreenWidthAspect(this, 0.95f)
                .setScreenHeightAspect(this, 0.9f)
                .setTag("DialogTest2")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, title);
                        viewHolder.setText(R.id.tv_content, content);
                        viewHolder.getView(R.id.btn_close).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.btn_read).setVisibility(View.GONE);

                    }
                })
                .addOnClickListener(R.id.btn_close)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {

                        switch (view.getId()) {

                            case R.id.btn_close:
                                tDialog.dismiss();
                                break;

                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }



    /**
     * Step 2 and step 3 pick a fixed title and keep the text; any other step shows the generic
     * title and stores nothing.
     */
    public void showLegalStatement(String msg, int step) {
        String title = "信 息";
        switch (step) {

            case 2:
                contnet_falvshengming = msg;
                title = "船e行法律声明";
                break;

            case 3:
                contnet_fuwuxieyi = msg;
                title = "船e行平台服务协议";
                break;


        }

        showLegalDialog(msg, title);
    }



    /**
     * Returns the parsed object, or null when the text is not a valid JSON object (including null
     * input).
     */
    public JSONObject isJsonOBJ(String value) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(value);
        } catch (Exception e) {// 抛错 说明JSON字符不符合规范
            return null;
        }

        return jsonObject;

    }

    @Override
    protected void onDestroy() {
        // Cancels every pending OkGo request, not only ones started here, so no callback reaches a
        // destroyed activity.
        OkGo.getInstance().cancelAll();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_account:
                final String  account=etTargetAccount.getText().toString();
                if (StringUtils.isStrEmpty(account)){
                    AlertDialogUtil.showTipMsg(this,"提示","请输入推送的账户名","好的");
                    return;
                }
                // The old account is unbound first and the new one is set 200 ms later on the main
                // thread, so the two requests are not sent back to back.
                if (StringUtils.isStrNotEmpty(nowAccout)){
                    MiPushClient.unsetUserAccount(this, nowAccout, null);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MiPushClient.setUserAccount(MiPushTestActivity.this, account, null);
                        }
                    }, 200);
                }else {
                    MiPushClient.setUserAccount(this, account, null);
                }
                // Recorded and confirmed right away, before the delayed set has run and with no
                // SDK result checked.
                nowAccout=account;
                ToastUtil.makeText(this, "绑定成功");

                break;
            case R.id.bt_alis:
                final String ails=etAlis.getText().toString();
                if (StringUtils.isStrEmpty(ails)){
                    AlertDialogUtil.showTipMsg(this,"提示","请输入推送的账户名","好的");
                    return;
                }
                // Unlike the account branch, setAlias below also runs immediately, so with an old
                // alias the new one is set twice: now and again after 200 ms.
                if (StringUtils.isStrNotEmpty(nowAlis)) {
                    MiPushClient.unsetAlias(this, nowAlis, null);
                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MiPushClient.setAlias(MiPushTestActivity.this, ails, null);
                        }
                    }, 200);
                }
                nowAlis=ails;
                MiPushClient.setAlias(this, ails, null);
                ToastUtil.makeText(this, "绑定成功");
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
}
