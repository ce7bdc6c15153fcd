/*
 * Shows a message centre with two tabs, system messages and warning messages, in one frame.
 * onCreate opens the system tab. Each tab button sets the title and replaces the frame's content
 * with a newly built fragment, so switching back rebuilds that tab from scratch. The title's back
 * button closes the screen.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.fragment.MessageFragment;
import com.garnevio.ses.fragment.WarnMessageFragment;

/**
 * Description： 消息中心Activity
 */

public class MessageActivity2 extends FragmentActivity {

    @BindView(R.id.fl_message_main)
    FrameLayout flMessageMain;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_warn_message)
    RadioButton rbWarnMessage;
    @BindView(R.id.btn_title_back)
    ImageView btnTitleBack;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    /**
     * transaction is reassigned on every switch; each transaction is begun fresh and committed
     * straight away.
     */
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    /**
     * These hold the most recently created fragment for each tab; neither is reused when its tab
     * is picked again.
     */
    Fragment fragmentOne, fragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message2);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initFragment();

    }

    /**
     * 开始第一个fragment
     */
    private void initFragment() {
        tvTitleContent.setText("系统消息");
        transaction = fragmentManager.beginTransaction();
        fragmentOne = new MessageFragment();
        // replace removes whatever fragment the frame held, so the first tab's instance is
        // discarded on the first switch.
        transaction.replace(R.id.fl_message_main, fragmentOne);
        transaction.commit();
    }

    @OnClick({R.id.btn_title_back, R.id.rb_message, R.id.rb_warn_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // Pressing a tab that is already selected still builds and shows a new fragment.
            case R.id.rb_message:
                tvTitleContent.setText("系统消息");
                transaction = fragmentManager.beginTransaction();
                fragmentOne = new MessageFragment();
                transaction.replace(R.id.fl_message_main, fragmentOne);
                transaction.commit();
                break;
            case R.id.rb_warn_message:
                tvTitleContent.setText("预警消息");
                transaction = fragmentManager.beginTransaction();
                fragmentTwo = new WarnMessageFragment();
                transaction.replace(R.id.fl_message_main, fragmentTwo);
                transaction.commit();
                break;

            case R.id.btn_title_back:
                finish();
                break;
        }
    }
}
