/*
 * Shows the personal screen with the logged-in user's name and handles its taps for logout and the
 * about page. bindLayout inflates the layout and keeps the activity as context. initView relies on
 * the mRootView set by bindLayout, so it must run after it; it binds the views and creates the
 * presenter. The view binding routes clicks from five views to onViewClicked. Logging out asks for
 * confirmation, then clears the shared token and user and finishes the host activity.
 */
package com.garnevio.ses.module.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.AboutUsActivity;
import com.garnevio.ses.fragment.BaseLazyFragment;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;

public class MineFragment extends BaseLazyFragment implements IMineView {
    ImageView ivCenter;
    TextView tvUserName;
    TextView tvDeptName;
    RelativeLayout rlCenterGr;
    RelativeLayout rlGrzl;
    RelativeLayout rlSet;
    RelativeLayout rlAboutUs;
    TextView tvLogout;
    /**
     * Holds the most recent ButterKnife binding, which onDestroyView releases.
     */
    Unbinder unbinder;
    /**
     * The activity captured when the layout is inflated.
     */
    Context mContent;
    LinearLayout llQuit;
    private MinePresenter minePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding it here fills the fields before the view is
        // returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    protected void initData() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mContent = getActivity();
        // The layout is inflated without a parent, so its root's layout attributes are not
        // resolved against a container.
        mRootView= inflater.inflate(R.layout.fragment_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Must precede any use of tvUserName; an unbound field is still null and the next line
        // would throw.
        unbinder = ButterKnife.bind(this, mRootView);
        minePresenter = new MinePresenter(this);
        // ConstantsP.JCJ_LOGIN_USER must be non-null by this point, or getUserName throws.
        tvUserName.setText(isNull(ConstantsP.JCJ_LOGIN_USER.getUserName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners; calling unbind again on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Reached through the binding for rl_center_gr, rl_grzl, rl_set, rl_about_us and ll_quit. Only
     * ll_quit and rl_about_us have a case, so taps on the other views do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quit:
               SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定退出？")
                        .setConfirmText("确定")
                        .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cancel only closes the dialog and leaves the session as it is.
                                sweetAlertDialog.dismiss();
                       }
                   })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            // Confirm clears the token and logged-in user, then ends the host activity.
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Requests that later read ConstantsP.CJJ_HEAD_TOKEN, such as the
                                // pollutant query, see null.
                                ConstantsP.CJJ_HEAD_TOKEN = null;
                                Constants.LOGIN_USER =null;
                                // The fragment must still be attached when the dialog is
                                // confirmed, since getActivity is dereferenced here.
                                getActivity().finish();
                                sweetAlertDialog.dismiss();
                            }
                        });
                sweetAlertDialog.show();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
        }
    }
    /**
     * 显示加载信息
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载信息
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 加载信息展示
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Required by IMineView; a login timeout is not acted on here.
     */
    @Override
    public void loginTimeOUT() {

    }
}
