/*
 * View contract that EasyoilPresenter drives: shop pages with a page total, an order page count,
 * messages, tip dialogs, loading toggles and the oil-login timeout.
 */
package com.garnevio.ses.mvp.nav;

import com.garnevio.ses.domain.voyageReport.ShopBean;

import java.util.List;

import org.json.JSONObject;

public interface IOilServiceView {
    void showNearbyShops(List<ShopBean> beanList, int pages);


    void hideLoading();

    void showMessage(String msg);


    void loadingNormalDialog();

    void showDetail(JSONObject datas);

    void getUnDoOrder(int pageCount);

    void loginTimeOUT_Oil();

    void showTipDialog(String str);

}
