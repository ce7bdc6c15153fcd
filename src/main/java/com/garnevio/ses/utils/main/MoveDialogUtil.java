/*
 * Makes a view draggable with a touch listener that keeps its state in instance fields.
 * ACTION_DOWN records the raw screen point. Each ACTION_MOVE past a 10-pixel threshold shifts the
 * view's bounds by the delta, clamps them to the window edges and the bottom reserve, lays the
 * view out again and moves the start point, so deltas are incremental. ACTION_UP stores the final
 * position as RelativeLayout margins.
 */
package com.garnevio.ses.utils.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 作用：让某个View变成可以拖拽移动
 */
public class MoveDialogUtil {
    private int startX;
    private int startY;
    private int winWidth;
    private int winHeight;
    private static final int windowSpace = 10;      //view离屏幕边界的最小距离为10像素
    /**
     * Dragging stops this many pixels above the window bottom, through the bottom clamp.
     */
    private static final int screenButtonHeight = 210;      //底部预留的高度
    /**
     * 给view设置触摸监听，使它可以在窗口范围内随意移动。
     *
     * @param view            页面上呈现的要移动的view
     * @param windowWidth     窗口的宽度
     * @param windowHeight    窗口的高度
     * @param maxHeight       view的高度不小于该值时才移动
     */
    public void initTipsDialog(final View view, final int windowWidth, final int windowHeight, final int maxHeight) {
        winWidth = windowWidth;//全屏的宽高
        winHeight = windowHeight;//全屏的宽高
        //设置监听Listener
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int keyCode = event.getAction();
                switch (keyCode) {
                    //判断动作值
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates stay steady while the view moves, unlike the
                        // view-relative getX/getY.
                        startX = (int) event.getRawX();//getRawX() 是相对屏幕的原始坐标
                        startY = (int) event.getRawY();//getRawY() 是相对屏幕的原始坐标
                        break;
                    //动作值为拖动
                    case MotionEvent.ACTION_MOVE:
                        int X = (int) event.getRawX();
                        int Y = (int) event.getRawY();
                        //计算滑动过程中的偏移量
                        int dx = X - startX;
                        int dy = Y - startY;
                        //偏移超过10像素才移动
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            int left;
                            int top;
                            int right;
                            int bottom;
                            //计算移动后的位置
                            left = v.getLeft() + dx;
                            top = v.getTop() + dy;
                            right = v.getRight() + dx;
                            bottom = v.getBottom() + dy;
                            //左右
                            if (left < windowSpace) {
                                left = 0;
                                right = left + v.getWidth();
                            }
                            //上下
                            if (top < windowSpace) {
                                top = 0;
                                bottom = top + v.getHeight();
                            }
                            //右左
                            if (right > winWidth - windowSpace) {
                                right = winWidth;
                                left = right - v.getWidth();
                            }
                            //下上
                            if (bottom > winHeight - screenButtonHeight) {
                                bottom = winHeight - screenButtonHeight;
                                top = bottom - v.getHeight();
                            }
                            //拖动的最小高度
                            if (bottom - top >= maxHeight) {
                                v.layout(left, top, right, bottom);
                            }
                            //把当前的x、y坐标当做初始值
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }
                        break;
                    //拖动完成
                    case MotionEvent.ACTION_UP:
                        // A later layout pass of the parent would undo layout() alone; margins
                        // keep the dragged position.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                        layoutParams.leftMargin = v.getLeft();
                        layoutParams.topMargin = v.getTop();
                        layoutParams.setMargins(v.getLeft(), v.getTop(), 0, 0);
                        v.setLayoutParams(layoutParams);
                        break;
                }
                // 消费该触摸事件
                return true;
            }
        });
    }
}
