package com.garnevio.ses.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The panel a screen lays over its content while it waits. The screens show it with
 * setVisibility(VISIBLE) and pick what it says with setErrorType, and hide it again with
 * setVisibility(GONE).
 */
public class EmptyView extends LinearLayout {
    /**
     * setErrorType accepts these values; any other number shows the loading text.
     */
    private static final int LOADING = 1;//加载中
    private static final int DOWNLOADING = 5;//下载中
    private static final int NUMBER_LOADING = 7;//读取数量
    private static final int EQUIP_LOADING = 8;//连接设备

    private ProgressBar progressBar;
    private TextView tvMessage;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);//挡住下面的控件
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A new panel starts in the loading state until a screen picks another.
        setErrorType(LOADING);
    }

    /**
     * Sets the message for the given state; every state shows the spinning progress.
     */
    public void setErrorType(int type) {
        String message;
        // LOADING shares the default branch, so unknown types never leave the message empty.
        switch (type) {
            case DOWNLOADING:
                message = "正在下载...";
                break;
            case NUMBER_LOADING:
                message = "正在读取数量...";
                break;
            case EQUIP_LOADING:
                message = "正在连接设备...";
                break;
            case LOADING:
            default:
                message = "加载中...";
                break;
        }
        // The progress is made visible again on every call, whatever state came before.
        progressBar.setVisibility(VISIBLE);
        tvMessage.setText(message);
    }
}
