/*
 * Defines the callbacks the shop detail presenter drives: fuel and star lists, discount JSON,
 * activity text, messages, loading state, and login outcomes, including a session timeout and a
 * request to complete the profile.
 */
package com.garnevio.ses.mvp.shopDetail;

import com.garnevio.ses.domain.easyoil.OilBean;
import com.garnevio.ses.domain.easyoil.StarBean;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IShopDetailView {
    void initOilList(ArrayList<OilBean> oilList);

    void initStarList(ArrayList<StarBean> starList);

    void achieveDiscout(String JsonObjectStr);

    void showDescible(String describle);

    void loginTimeOUT();

    void showMessage(String msg);

    void loadingNormalDialog();

    void loginSuccess();

    void perfectInfoTip(String title, String msg,JSONObject json,String userName,String userPassword);

    void hideLoading();
}
