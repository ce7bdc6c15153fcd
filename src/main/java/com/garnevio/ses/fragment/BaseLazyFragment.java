/*
 * Base for fragments, such as pager pages, that load data lazily. onCreateView builds the root
 * view with bindLayout and then initView. onActivityCreated marks the view as created and, like
 * each visibility change from setUserVisibleHint, calls lazyLoad. lazyLoad calls freshNewData
 * while that mark is set and initData once the fragment is also visible, then clears the mark, so
 * initData runs once per created view.
 */
package com.garnevio.ses.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnevio.ses.utils.common.StringUtils;

import org.json.JSONObject;

public abstract class BaseLazyFragment extends Fragment {

    protected View mRootView;
    //可见
    protected boolean isVisible;
    //视图已经创建
    private boolean isViewCreated;

    //全局Context
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //onAttach会在所有生命周期方法之前执行
        mContext = getActivity();
    }


    /**
     * 判断是否是Json结构
     */
    public JSONObject isJson(String value) {
        // Any input that does not parse as a JSON object gives null, so callers test for null
        // instead of catching.
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = bindLayout(inflater);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        //此处解决重建Pager时，不调用setUserVisibleHint方法
        lazyLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //此回调在onCreateView、onActivityCreate方法前，视图未初始化，不执行加载
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    private void lazyLoad() {

        // Example: a page built off-screen gets onActivityCreated with isVisible false, so only
        // freshNewData runs; when it becomes visible, freshNewData runs again, then initData, and
        // the mark is cleared, so later visibility changes call neither.
        if (isViewCreated) {
            freshNewData();
        }
        if (isVisible && isViewCreated) {
            isViewCreated = false;
            initData();
        }
    }

    /**
     * 刷新新的数据
     */
    protected void freshNewData() {
    }

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both means a rebuilt view waits for onActivityCreated and a new visible hint
        // before initData runs again.
        isViewCreated = false;
        isVisible = false;
    }


    /**
     * 初始化视图，在onCreateView中bindLayout之后调用
     */
    public abstract void initView();

    public abstract View bindLayout(LayoutInflater inflater);


    public String isNull(String str){
        if(StringUtils.isStrEmpty(str)){
            return "";
        }else{
            return  str;
        }
    }
}
