/*
 * Shows a bottom sheet with a four-column grid of two menu buttons and routes a tap by the
 * button's type string. One button asks the presenter for nearby service points, the other opens
 * the declaration screen through the activity, and either way the sheet then closes.
 * showReportMenu must run before any tap, since clickSwitch dismisses the popupWindow it stored.
 */
package com.garnevio.ses.module.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garnevio.ses.R;
import com.garnevio.ses.adapter.jcj.MenuBtnAdapter;
import com.garnevio.ses.domain.cj.NavMenu;
import com.garnevio.ses.mvp.nav.IMainView;
import com.garnevio.ses.mvp.nav.MainPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 污染物排放: the bottom popup of the discharge services, opened from the pollution services
 * popup. The discharge is declared at a service point near the ship, found on the map, or in the
 * declaration form, where the berth and pollutant are chosen.
 */
public class PopupSewageUtil {

    private Activity activity;
    private PopupWindow popupWindow;
    private MainPresenter mMainPresenter;
    private MenuBtnAdapter typeAdapter;

    public PopupSewageUtil(Activity activity, MainPresenter mMainPresenter) {
        this.activity = activity;
        this.mMainPresenter = mMainPresenter;
    }

    /**
     * Each call builds a new view, adapter and popup and stores them in the fields, so clickSwitch
     * works on the most recent ones.
     */
    public void showReportMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.nav_popup_pollute_sewage, null);
        RecyclerView recyclerReport = (RecyclerView) popupView.findViewById(R.id.recycler_reports);

        recyclerReport.setLayoutManager(new GridLayoutManager(activity, 4));
        typeAdapter = new MenuBtnAdapter(activity);
        typeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickSwitch(typeAdapter.getItem(position));
            }
        });
        recyclerReport.setAdapter(typeAdapter);

        // Full width and content height; focusable, so it takes key input while shown.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable still counts as a background, which some platform levels need
        // before an outside touch or back dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AppTheme_PopupAnimation);
        // Requires the activity's layout to contain rl_nav_main; the popup sits at its bottom
        // edge.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.rl_nav_main), Gravity.BOTTOM, 0, 0);

        List<NavMenu> list = new LinkedList<>();
        list.add(new NavMenu("附近服务点", "pollu_discharge"));
        list.add(new NavMenu("排放申报", "pollu_receive"));
        // Added after the popup is shown: the two buttons fill one row of four.
        typeAdapter.addAll(list);
    }

    private void clickSwitch(NavMenu navMenu) {
        // Types match the strings given in showReportMenu; any other type does nothing but still
        // closes the popup.
        switch (navMenu.getType()) {
            case "pollu_discharge":
                // the service points near the ship, shown in the map's list
                mMainPresenter.getNearby4Free(1);
                break;
            case "pollu_receive":
                // the declaration form without a service point
                ((IMainView) activity).loadActivityByFrom("pollutant_put_in", null);
                break;
        }
        popupWindow.dismiss();
    }
}
