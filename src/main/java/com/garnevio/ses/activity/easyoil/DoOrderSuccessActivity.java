/*
 * Confirms a submitted order and, after a five-second countdown, moves to OilOrderListActivity.
 * onCreate sets up a Handler and posts the first COUNT_DOWN message one second later. Each message
 * calls countDown, which decrements initIndex, shows it and reposts itself until it reaches zero,
 * then opens the order list and finishes. Two buttons jump to the list at once, and the back arrow
 * just closes the screen.
 */
package com.garnevio.ses.activity.easyoil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;

import ezy.ui.view.RoundButton;

public class DoOrderSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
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
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_show_his)
    BootstrapButton btnShowHis;
    @BindView(R.id.bt_goto)
    RoundButton btGoto;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Seconds left on the countdown. Starting from 5, the screen shows 4, 3, 2, 1 and leaves on
     * the fifth tick, about five seconds after onCreate.
     */
    private int initIndex = 5;
    private boolean isCheckOk = false;
    private boolean isAnimationOk = true;//动画效果是否已经运行完

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_order_success);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("提交成功");
        initHandler();
        handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    private void initHandler() {
        // Created in onCreate, the handler is bound to the main thread's looper, so countDown can
        // update views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == COUNT_DOWN) {
                    countDown();
                }
            }
        };
    }

    private final int COUNT_DOWN = 1;//倒计时消息

    private void countDown() {
        // Removing any pending COUNT_DOWN first keeps at most one tick queued, so the countdown
        // never runs faster than once a second.
        handler.removeMessages(COUNT_DOWN);
        initIndex--;
        if (initIndex > 0) {
            tvCountDown.setText(String.valueOf(initIndex));
            handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
        } else {
            tvCountDown.setVisibility(View.GONE);
            Intent intent = new Intent(this,OilOrderListActivity.class);
            // If an order list is already in the back stack, CLEAR_TOP closes everything above it
            // instead of stacking another copy; finish then removes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.bt_goto, R.id.iv_basetitle_back, R.id.btn_show_his, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons do the same thing as the end of the countdown.
            case R.id.bt_goto://跳转订单
                Intent intent = new Intent(this,OilOrderListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_show_his://查看订单
                Intent intent1 = new Intent(this,OilOrderListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }
}
