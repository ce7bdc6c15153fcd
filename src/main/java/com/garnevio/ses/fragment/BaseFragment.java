/*
 * Base for fragments that delay their data load until the view exists and the fragment is visible.
 * onCreateView and onDestroyView set isPrepared, while setUserVisibleHint and onHiddenChanged set
 * isFragmentVisible. Each of these paths calls lazyLoad, which calls the subclass's initData once
 * per created view, or again after setForceLoad(true). It also offers a title lookup with a
 * subclass default, empty-string helpers, and a location prompt that either asks for location
 * permissions or points the user to the system location settings.
 */
package com.garnevio.ses.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnevio.ses.base.BaseApplication;
import com.garnevio.ses.utils.common.StringUtils;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment {
    /**
     * 是否首次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 是否可见
     */
    private boolean isFragmentVisible;
    /**
     * 是否强制重新加载
     */
    private boolean forceLoad = false;
    /**
     * 布局是否加载完成
     */
    private boolean isPrepared;
    /**
     * Request code passed to EasyPermissions with the activity, so the permission result for the
     * location request comes back under this code.
     */
    private static final int RC_APP_PERMISSIN = 9999;
    private AlertDialog gpsDialog; //开启GPS定位的弹出框

    /**
     * 用于标记Fragment标题
     */
    public String fragmentTitle;

    /*
     * Fragment参数集合Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariables runs only when arguments are present and non-empty, so subclasses never
        // see a null or empty bundle there.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            initVariables(bundle);
        }
    }

    /**
     * 初始化参数集合
     *
     * @param bundle
     */
    public void initVariables(Bundle bundle) {
    }

    /*
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a view rebuilt after onDestroyView loads its data again
        // once it is visible.
        isFirstLoad = true;
        View view = initViews(inflater, container, savedInstanceState);
        // Set only after the subclass has built its views, so initData never runs against views
        // that do not exist yet.
        isPrepared = true;
        //由于isFragmentVisible在lazyLoad()验证，所以lazyLoad()在setUserVisibleHint之后需要重新调用
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //此回调在onCreateView、onActivityCreate方法前，视图未初始化，不执行加载
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //显示状态变化时重新判断是否可见
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }

    /**
     * 布局加载完成且可见时，首次加载或设置了强制加载才会调用initData
     */
    protected void lazyLoad() {
        // Example: a pager page gets setUserVisibleHint(true) before its view exists, so nothing
        // loads; onCreateView then calls this again, both flags hold, and initData runs; later
        // visibility changes skip it until setForceLoad(true) or a new view.
        if (isPrepared() && isFragmentVisible()) {
            if (forceLoad || isFirstLoad()) {
                // Flags are cleared before initData, so a nested lazyLoad call made while initData
                // runs does not start a second load.
                forceLoad = false;
                isFirstLoad = false;
                initData();
            }
        }
    }

    /*
     * 创建Fragment的View
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /*
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks lazyLoad until the next onCreateView, so visibility changes while no view exists
        // load nothing.
        isPrepared = false;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Takes effect on the next lazyLoad with a prepared, visible fragment; it does not load
     * immediately.
     */
    public void setForceLoad(boolean isLoading) {
        this.forceLoad = isLoading;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected abstract void setDefaultFragmentTitle(String title);

    public String getTitle() {
        // A null title gives the subclass one chance to set a default; if it leaves the title null
        // or empty, "" is returned.
        if (fragmentTitle == null) {
            setDefaultFragmentTitle(null);
        }
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String title) {
        this.fragmentTitle = title;
    }

    public String isNull(String str) {
        // Maps empty input, as StringUtils decides it, to "" and returns other strings unchanged.
        if (StringUtils.isStrEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }

    public boolean checkNull(String str) {
        return StringUtils.isStrEmpty(str);
    }

    public boolean notNull(String str) {
        return StringUtils.isStrNotEmpty(str);

    }

    /**
     * 刷新新的数据
     */
    public void freshData() {

    }

    /**
     * 对APP应用进行授权调用事件
     */
    final String rationale = "需要进行授权，否则程序无法正常工作";
    final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};  //定位管理权限请求数组


    /**
     * 开启GPS定位的提示框
     *
     * @param mContext
     */
    public void openGPSDialog(final Context mContext) {
        Log.i("contentProvider", "--进入CheckPermission--");
        // With both location permissions granted, the settings prompt is shown; otherwise
        // permission is requested and no prompt appears on this call.
        if (EasyPermissions.hasPermissions(BaseApplication.getInstance(), permissions)) {
            // Any prompt still on screen is dismissed before a new one is built, so repeated calls
            // leave at most one showing.
            if (null != gpsDialog && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
            gpsDialog = new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示").setMessage("请先开启定位").setNegativeButton("取消", null)
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings through the hosting activity, so
                            // the result is delivered to the activity rather than to this
                            // fragment.
                            getActivity().startActivityForResult(intent, 887); // 设置完成后返回到原来的界面
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // EasyPermissions shows the rationale text if needed and reports the outcome under
            // RC_APP_PERMISSIN.
            EasyPermissions.requestPermissions(getActivity(), rationale, RC_APP_PERMISSIN, permissions);
        }
        Log.i("contentProvider", "--出-CheckPermission--");
    }
}
