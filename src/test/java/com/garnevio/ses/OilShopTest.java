/*
 * Drives the oil shop through its screens, using taps and typing: the hub's shop list, a shop's
 * page, the order dialog and coupon picker, the order list tabs, an order's detail and rating, and
 * the coupon list. Each test then checks both what is shown and what the backend stored, through
 * BackendForms.post. Every UI step is followed by pump or settle, which run the main looper and
 * advance the clock so that requests answer and delayed posts run. Screens started for a result
 * are created with startedForResult and answered with returnResult, in that order. Static state in
 * Constants and Location is cleared before and after each test.
 */
package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.activity.easyoil.CashCouponListActivity;
import com.garnevio.ses.activity.easyoil.DoOrderSuccessActivity;
import com.garnevio.ses.activity.easyoil.OneAppraiseActivity;
import com.garnevio.ses.activity.easyoil.OilOrderListActivity;
import com.garnevio.ses.activity.easyoil.OrderDetailActivity;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.base.Location;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.utils.common.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The oil shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OilShopTest {

    /**
     * Starts each test logged out. A leftover orderStateMap would let loginAtShop's wait pass
     * before the login has finished.
     */
    @Before
    public void noOilLoginYet() {
        Constants.LOGIN__EASYOIL_TOKEN = null;
        Constants.REPORT_LOGIN_TOKEN = null;
        Constants.orderStateMap = null;
    }

    @Test
    public void buyOilWithACoupon() throws Exception {
        // hub fixes the phone's position first, so the oil tab lists shops near it.
        NavActivity nav = hub();
        click(nav.findViewById(R.id.ll_oil));
        View near = nav.findViewById(R.id.scroll_near_layout);
        assertTrue("the shops near the ship are listed", settle(() -> AppTest.texts(near).contains("长江加油站(燕子矶)")));
        assertTrue("the distance from the fix", AppTest.texts(near).contains("八卦洲水上加油站") && AppTest.texts(near).contains("288.50M"));
        click(row(near, "长江加油站(燕子矶)"));
        // Tapping the row asks for ShopDetailActivity; nextStarted waits up to 5 pump rounds for
        // the intent, and AppTest.start creates the screen.
        Activity detail = AppTest.start(nextStarted(5));
        assertEquals(ShopDetailActivity.class, detail.getClass());
        assertTrue(settle(() -> shows(detail, "-10号柴油")));
        assertTrue(shows(detail, "长江加油站") && shows(detail, "吴*(131****00)"));

        // An oil must be checked before ordering; otherwise the order button only shows a toast,
        // as anOilMustBePickedBeforeOrderingUnlessTheShopHasOnlyOne checks.
        firstRow(detail, R.id.goods_recyclerView).findViewById(R.id.rl_check).performClick();
        detail.findViewById(R.id.bb_do_order).performClick();
        // With no oil token, ordering starts LoginActivity for a result.
        Activity login = startedForResult(detail);
        assertEquals(LoginActivity.class, login.getClass());
        java.util.Map<String, String> account = new java.util.HashMap<>();
        account.put("connectName", "13100000001");
        account.put("connectPwd", "123456");
        // The same buyer's token is fetched directly from the backend, to count the coupons held
        // before the login grants a new one.
        String own = BackendForms.post("/u/Buyer_Login_URL", null, account).getJSONObject("data").getString("token");
        int before = coupons(own);
        type(login, R.id.btxt_login, "13100000001");
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));
        // The detail screen gets the login's result and goes on with the order; the result brings
        // up the campaign coupon dialog.
        returnResult(detail, login);
        assertTrue("the coupon of the running activity shows", settle(() -> dialogShows(detail, "恭喜你获得了一张价值5元的现金券")));
        click(dialogView(detail, R.id.tv_confirm));

        detail.findViewById(R.id.bb_do_order).performClick();
        // Expected count is the earlier count plus the one just granted, e.g. 2 before gives 3张可用.
        String count = (before + 1) + "张可用";
        assertTrue("the coupon is the user's, the order counts it", settle(() -> dialogShows(detail, count)));
        DialogFragment order = dialog(detail);
        View oilRow = firstRow(order.getView(), R.id.eRecycler);
        // The amount typed in the oil row fills both the total and the amount to pay, before any
        // discount.
        type(oilRow.findViewById(R.id.btxt_money), "720");
        assertEquals("720.00", text(order.getView(), R.id.tv_total_money));
        assertEquals("720.00", text(order.getView(), R.id.tv_payMoney));

        click(order.getView().findViewById(R.id.atv_more_yhq));
        assertTrue(settle(() -> dialogShows(detail, "选取优惠券")));
        View coupons = dialog(detail).getView();
        // The coupon is picked through its row's radio button, then confirmed, which closes the
        // picker.
        click(row(coupons, R.id.Info_recyclerView, "加油现金券").findViewById(R.id.rb_grid));
        click(coupons.findViewById(R.id.bt_confirm));
        assertEquals("-5.0", text(order.getView(), R.id.tv_Xjq));
        // The amount to pay is 720 minus the coupon's 5, giving 715.00.
        assertEquals("715.00", text(order.getView(), R.id.tv_payMoney));

        click(order.getView().findViewById(R.id.bt_ok));
        // The order button asks for a SweetAlert confirmation; the order is only sent after
        // confirm.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Up to 60 pump rounds, for the order request to answer and the success screen to be asked
        // for.
        Intent success = nextStarted(60);
        assertEquals(DoOrderSuccessActivity.class.getName(), success.getComponent().getClassName());

        // The first entry of the order query is the newest order.
        JSONObject latest = orders(Constants.LOGIN__EASYOIL_TOKEN, "/u/QueryOrder_URL").getJSONObject(0);
        assertEquals("长江加油站-0号柴油", latest.getString("order_name"));
        assertEquals("715.00", latest.getString("pay_money"));
        JSONObject placed = BackendForms.post("/u/GetOrderDetail_URL", Constants.LOGIN__EASYOIL_TOKEN,
                Collections.singletonMap("orderId", latest.getString("id"))).getJSONObject("data");
        assertEquals("100.00000000", placed.getJSONArray("detail").getJSONObject(0).getString("oil_num"));
        assertEquals("加油现金券", placed.getJSONArray("dicount").getJSONObject(0).getString("discount_name"));
        // The granted coupon was spent on the order, so the count is back to the earlier value.
        assertEquals("the order used the coupon up", before, coupons(own));
    }

    @Test
    public void ordersByStateTheirDetailCancelConfirmAndRating() throws Exception {
        // loginAtShop leaves the oil token and the order state dictionary that the order list
        // reads.
        loginAtShop();
        Activity success = AppTest.start(new Intent(AppTest.app(), DoOrderSuccessActivity.class));
        click(success.findViewById(R.id.btn_show_his));
        Activity list = AppTest.start(nextStarted(5));
        assertEquals(OilOrderListActivity.class, list.getClass());

        click(tab(list, 0));
        // page finds the fragment whose index argument is 0, once its view exists.
        View all = page(list, 0);
        assertTrue(settle(() -> AppTest.texts(all).contains("OIL201906100101")));
        View accepted = row(all, R.id.e_recycler, "OIL201906100101");
        // The buttons shown depend on the order's state: an accepted order shows both, a finished
        // one shows neither.
        assertTrue("an accepted order can be confirmed", accepted.findViewById(R.id.bt_ok).isShown());
        assertTrue("and cancelled", accepted.findViewById(R.id.bt_cancel).isShown());
        View finished = row(all, R.id.e_recycler, "OIL201906020102");
        assertFalse(finished.findViewById(R.id.bt_ok).isShown() || finished.findViewById(R.id.bt_cancel).isShown());

        click(accepted.findViewById(R.id.bt_ok));
        // Each action is confirmed in a SweetAlert dialog before anything is sent to the backend.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(settle(() -> "确认前往".equals(text(accepted, R.id.tv_order_state))));
        assertFalse(accepted.findViewById(R.id.bt_ok).isShown());
        // Confirming writes 50 into the backend order's order_desc.
        assertEquals("50", order("OIL201906100101").getString("order_desc"));

        View waiting = row(all, R.id.e_recycler, "OIL201906120104");
        assertFalse("a new order can only be cancelled", waiting.findViewById(R.id.bt_ok).isShown());
        click(waiting.findViewById(R.id.bt_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(settle(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())));
        // Cancelling changes the order's state name on the backend.
        assertEquals("已取消", order("OIL201906120104").getString("statename"));

        click(tab(list, 2));
        View done = page(list, 2);
        assertTrue(settle(() -> AppTest.texts(done).contains("OIL201906020102")));
        // Tab 2 filters by state, so the accepted order must not appear there.
        assertFalse("the finished tab holds finished orders only", AppTest.texts(done).contains("OIL201906100101"));
        click(row(done, R.id.e_recycler, "OIL201906020102").findViewById(R.id.ll_main_body));
        Activity detail = AppTest.start(nextStarted(5));
        assertTrue(settle(() -> shows(detail, "-10号柴油") && shows(detail, "380.0")));
        click(detail.findViewById(R.id.bt_appraise));
        View rating = dialog(detail).getView();
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) rating.findViewById(R.id.mb_ratingBar)).setRating(4);
        assertEquals("良好", text(rating, R.id.tv_tip));
        click(rating.findViewById(R.id.btn_save));
        assertTrue(settle(() -> !detail.findViewById(R.id.bt_appraise).isShown()));
        assertEquals("4", orderDetail("OIL201906020102").getJSONArray("detail").getJSONObject(0).getString("star_num"));
    }

    @Test
    public void couponListAndTheRatingOfAFinishedOrder() throws Exception {
        loginAtShop();
        Activity coupons = AppTest.start(new Intent(AppTest.app(), CashCouponListActivity.class));
        assertTrue(settle(() -> shows(coupons, "加油现金券")));
        // A coupon whose count is used up is left out of the list.
        assertFalse("a used up coupon is not listed", shows(coupons, "新用户券"));
        click(row(coupons.getWindow().getDecorView(), R.id.Info_recyclerView, "加油现金券").findViewById(R.id.tv_desc));
        assertTrue(settle(() -> dialogShows(coupons, "单笔加油满500元可用\n每单限用一张")));

        // The orders to rate, fetched directly and passed as the OBJ extra in the same form as the
        // intent PushSmsService starts in MessagesTest.
        JSONArray toRate = BackendForms.post("/u/GetStarInfo_URL", Constants.LOGIN__EASYOIL_TOKEN, new java.util.HashMap<>()).getJSONArray("data");
        Intent intent = new Intent(AppTest.app(), OneAppraiseActivity.class).putExtra("OBJ", toRate.toString());
        Activity appraise = AppTest.start(intent);
        // The screen opens with a prompt dialog, which has to be dismissed before the rows can be
        // rated.
        assertTrue(settle(() -> dialogShows(appraise, "您有已完成的订单未评价，给他一个好评吧！")));
        click(dialogView(appraise, R.id.tv_confirm));
        assertTrue(shows(appraise, "OIL201905180103") && shows(appraise, "568.0"));
        // Assumes ll_main holds one child per order, in the order of toRate, so the order's index
        // in the array picks its row.
        View goods = ((ViewGroup) appraise.findViewById(R.id.ll_main)).getChildAt(order(toRate, "OIL201905180103"));
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) goods.findViewById(R.id.mb_ratingBar)).setRating(3);
        assertEquals("一般", text(goods, R.id.tv_tip));
        click(goods.findViewById(R.id.bt_appraise));
        assertTrue(settle(() -> !goods.findViewById(R.id.bt_appraise).isShown()));
        assertEquals("3", orderDetail("OIL201905180103").getJSONArray("detail").getJSONObject(0).getString("star_num"));
    }

    /** An order's detail left before it loads: the answer finds no page and is dropped. */
    @Test
    public void anOrderDetailLeftBeforeItLoads() throws Exception {
        java.util.Map<String, String> account = new java.util.HashMap<>();
        account.put("connectName", "13100000001");
        account.put("connectPwd", "123456");
        // The token is set without the UI, so only the detail screen's own request is in flight.
        Constants.LOGIN__EASYOIL_TOKEN = BackendForms.post("/u/Buyer_Login_URL", null, account).getJSONObject("data").getString("token");
        Intent intent = new Intent(AppTest.app(), OrderDetailActivity.class).putExtra("orderId", order("OIL201906020102").getString("id"));
        // Created and destroyed at once, so its request answers after the screen is gone.
        Robolectric.buildActivity(OrderDetailActivity.class, intent).create().destroy();
        // The condition never holds, so idleUntil returns false after 1500 ms; the test passes as
        // long as nothing throws while the answer arrives.
        assertFalse(AppTest.idleUntil(() -> false, 1500));
    }

    @Test
    public void aCouponRowShowsItsRule() throws Exception {
        loginAtShop();
        Activity coupons = AppTest.start(new Intent(AppTest.app(), CashCouponListActivity.class));
        assertTrue(settle(() -> shows(coupons, "加油现金券")));
        View coupon = row(coupons.getWindow().getDecorView(), R.id.Info_recyclerView, "加油现金券");
        assertEquals("单笔满500元减5元", text(coupon, R.id.tv_content));
    }

    @Test
    public void anOilLoginThatExpiredAsksForTheLoginAgainWhenTheOrderOpens() throws Exception {
        // A token the backend does not accept; the order request answers with a re-login dialog,
        // and the app empties the token.
        Constants.LOGIN__EASYOIL_TOKEN = "expired";
        Activity detail = AppTest.start(new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(0)));
        assertTrue(settle(() -> shows(detail, "0号柴油")));
        firstRow(detail, R.id.goods_recyclerView).findViewById(R.id.rl_check).performClick();
        click(detail.findViewById(R.id.bb_do_order));
        assertTrue(settle(() -> dialogShows(detail, "长时间未操作，请重新登录")));
        assertEquals("", Constants.LOGIN__EASYOIL_TOKEN);
    }

    @Test
    public void anOilMustBePickedBeforeOrderingUnlessTheShopHasOnlyOne() throws Exception {
        // nearShop(0) offers several oils, so ordering without a pick only shows a toast;
        // nearShop(1) offers one, which counts as picked.
        Activity two = AppTest.start(new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(0)));
        assertTrue(settle(() -> shows(two, "-10号柴油")));
        click(two.findViewById(R.id.bb_do_order));
        assertEquals("请先选择油品", ShadowToast.getTextOfLatestToast());

        Activity one = AppTest.start(new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(1)));
        assertTrue(settle(() -> shows(one, "八卦洲水上加油站") && shows(one, "7.10")));
        click(one.findViewById(R.id.bb_do_order));
        assertEquals("the only oil is picked: the order asks for the oil login", LoginActivity.class, startedForResult(one).getClass());
    }

    @Test
    public void leavingAShopBeforeItsOilsAndStarsArriveDoesNotCrash() throws Exception {
        // No assertion: the test passes only if the late answers throw nothing.
        Intent intent = new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(0));
        org.robolectric.Robolectric.buildActivity(ShopDetailActivity.class, intent).create().destroy();
        AppTest.idleUntil(() -> false, 2000); // the answers arrive after the screen is gone
    }

    // ---- helpers ----

    /**
     * A shop's page, as the shop list opens it, and the oil login it asks for (typed in); leaves
     * the token and the order state dictionary that the oil screens read.
     */
    static Activity loginAtShop() throws Exception {
        // Goes the same way as buyOilWithACoupon from the shop page on, but starts the page
        // directly with the shop as the list would pass it.
        Activity detail = AppTest.start(new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(0)));
        assertTrue(settle(() -> shows(detail, "0号柴油")));
        firstRow(detail, R.id.goods_recyclerView).findViewById(R.id.rl_check).performClick();
        detail.findViewById(R.id.bb_do_order).performClick();
        Activity login = startedForResult(detail);
        type(login, R.id.btxt_login, "13100000001");
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));
        returnResult(detail, login);
        // Waits for the order state dictionary and for a dialog fragment, then confirms the dialog
        // so the page is free for the caller.
        assertTrue(settle(() -> Constants.orderStateMap != null && dialog(detail) != null));
        click(dialogView(detail, R.id.tv_confirm));
        return detail;
    }

    /** The number of coupons that the user of the token holds, as the backend has them. */
    static int coupons(String token) throws Exception {
        // Sums discount_count over the user's coupon entries; optInt counts a missing field as 0,
        // e.g. entries of 1 and 2 give 3.
        int usable = 0;
        JSONArray mine = BackendForms.post("/u/GetUserDisc_URL", token, new java.util.HashMap<>()).getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            usable += mine.getJSONObject(i).optInt("discount_count");
        }
        return usable;
    }

    /** The user's order with this number, as the backend holds it. */
    static JSONObject order(String number) throws Exception {
        // Only the first 50 orders are searched, as orders requests page 1 with a page size of 50.
        JSONArray all = orders(Constants.LOGIN__EASYOIL_TOKEN, "/u/QueryOrder_URL");
        return all.getJSONObject(order(all, number));
    }

    /**
     * Linear search by order_num; a missing order fails the test with an AssertionError instead of
     * returning -1.
     */
    static int order(JSONArray orders, String number) throws Exception {
        for (int i = 0; i < orders.length(); i++) {
            if (number.equals(orders.getJSONObject(i).getString("order_num"))) {
                return i;
            }
        }
        throw new AssertionError("no order " + number);
    }

    static JSONObject orderDetail(String number) throws Exception {
        return BackendForms.post("/u/GetOrderDetail_URL", Constants.LOGIN__EASYOIL_TOKEN,
                Collections.singletonMap("orderId", order(number).getString("id"))).getJSONObject("data");
    }

    /** The tab of the order list. */
    static View tab(Activity list, int index) {
        // The tabs are the direct children of stl_layout, in display order.
        return ((ViewGroup) list.findViewById(R.id.stl_layout)).getChildAt(index);
    }

    /** The page (OrderListFragment) of a tab of the order list. */
    static View page(Activity list, int index) {
        // Fragments without an index argument read as -1 and never match; a page whose view is not
        // yet created is skipped.
        for (Fragment f : ((AppCompatActivity) list).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The hub, with the phone's position near the shops (the location client's fix). */
    static NavActivity hub() throws Exception {
        // The fix is written into the static Location fields before the hub starts, and
        // noPositionLeft clears them after each test.
        Location.latLng = new LatLng(32.12, 118.81);
        Location.Provider = "lbs";
        Location.locationFlag = true;
        NavActivity nav = (NavActivity) AppTest.start(new Intent(AppTest.app(), NavActivity.class));
        AppTest.grantRequested(nav);
        // The hub sets Constants.SHIP_LAT once the ship is located; the shop list needs that to
        // load.
        assertTrue("the map loads and the ship is located", settle(() -> Constants.SHIP_LAT != null));
        return nav;
    }

    @After
    public void noPositionLeft() {
        Location.latLng = null;
        Location.locationFlag = false;
        Constants.SHIP_LAT = null;
        Constants.SHIP_LON = null;
    }

    /** The row of the hub's shop list that shows the text. */
    static View row(View near, String text) {
        // Follows a fixed child path: near's first child, its first child, then that child's
        // second child, which is the recycler; returns the row's ll_main, the view that takes the
        // tap.
        ViewGroup list = (ViewGroup) ((ViewGroup) near).getChildAt(0);
        ViewGroup recycler = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppTest.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i).findViewById(R.id.ll_main);
            }
        }
        throw new AssertionError("no shop " + text);
    }

    /** A shop near the ship, as the shop list (EasyoilPresenter.getNearbyShops) receives it. */
    static ShopBean nearShop(int index) throws Exception {
        // The list comes back in the backend's order for this point, so index 0 and 1 always name
        // the same shops.
        JSONObject shops = BackendForms.post("/u/ShowShops_URL", null, Collections.singletonMap("geom", "POINT(118.8 32.1)"));
        return new Gson().fromJson(shops.getJSONObject("data").getJSONArray("list").getJSONObject(index).toString(), ShopBean.class);
    }

    static JSONArray orders(String token, String path) throws Exception {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("pageNum", "1");
        form.put("pageSize", "50");
        return BackendForms.post(path, token, form).getJSONObject("data").getJSONArray("list");
    }

    /** Runs the looper and the clock (layout passes, delayed posts) until the condition holds. */
    static boolean settle(BooleanSupplier condition) {
        // At most 100 rounds of 60 ms idling plus a 20 ms clock step, i.e. up to 2000 ms on the
        // clock, with a last check after the loop.
        for (int i = 0; i < 100; i++) {
            if (AppTest.idleUntil(condition, 60)) {
                return true;
            }
            AppTest.advance(20);
        }
        return condition.getAsBoolean();
    }

    static boolean shows(Activity activity, String text) {
        return AppTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    static boolean dialogShows(Activity activity, String text) {
        // Looks at the last dialog fragment first, then at the latest platform dialog, such as
        // SweetAlert, if it is showing.
        DialogFragment d = dialog(activity);
        if (d != null && d.getView() != null && AppTest.texts(d.getView()).contains(text)) {
            return true;
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && AppTest.texts(latest.getWindow().getDecorView()).contains(text);
    }

    /** The dialog fragment shown last (the app's TDialogs and order dialog). */
    static DialogFragment dialog(Activity activity) {
        DialogFragment last = null;
        // Keeps the last added DialogFragment, in the order of the fragment manager's list.
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                last = (DialogFragment) f;
            }
        }
        return last;
    }

    static View dialogView(Activity activity, int id) {
        return dialog(activity).getView().findViewById(id);
    }

    static View firstRow(Activity activity, int list) {
        return firstRow(activity.getWindow().getDecorView(), list);
    }

    static View firstRow(View root, int list) {
        // Same fixed path as row: the list's first child, then its second child is the recycler;
        // waits for rows, but returns null if none arrive.
        ViewGroup recycler = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(list)).getChildAt(0)).getChildAt(1);
        settle(() -> recycler.getChildCount() > 0);
        return recycler.getChildAt(0);
    }

    /** The row of a list that shows the text. */
    static View row(View root, int list, String text) {
        ViewGroup recycler = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(list)).getChildAt(0)).getChildAt(1);
        settle(() -> recycler.getChildCount() > 0);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppTest.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        // The failure message lists every text the recycler shows.
        throw new AssertionError("no row shows " + text + " in " + AppTest.texts(recycler));
    }

    static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
        // Pumps after setText, so text watchers and their totals have run before the caller reads
        // them.
        pump();
    }

    static void click(View view) {
        // A missing view fails here with a clear assertion rather than a NullPointerException.
        assertNotNull(view);
        view.performClick();
        pump();
    }

    /** Lets what a tap set off run: the looper, a few frames, the requests of the moment. */
    static void pump() {
        // Five rounds of 30 ms idling and a 20 ms clock step: 100 ms on the clock per pump.
        for (int i = 0; i < 5; i++) {
            AppTest.idleUntil(() -> false, 30);
            AppTest.advance(20);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that this one started for a result, created and shown. */
    static Activity startedForResult(Activity from) throws Exception {
        pump();
        ShadowActivity.IntentForResult next;
        // Intents without a component, such as permission requests, are removed from the head of
        // the queue; the first one with a component stays queued for returnResult.
        while ((next = shadowOf(from).peekNextStartedActivityForResult()) != null && next.intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        assertNotNull("a screen is started for a result", next);
        return AppTest.start(next.intent);
    }

    /** Hands the result of a finished activity back to the one that started it. */
    static void returnResult(Activity to, Activity finished) {
        ShadowActivity.IntentForResult asked;
        // Dequeues and discards the intents ahead of the one for the finished screen's class.
        do {
            asked = shadowOf(to).getNextStartedActivityForResult();
        } while (asked.intent.getComponent() == null
                || !asked.intent.getComponent().getClassName().equals(finished.getClass().getName()));
        // Delivers the finished screen's result code and data intent, as the system would when it
        // returns.
        shadowOf(to).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        pump();
    }

    /** The next activity that the app asked for, waiting up to the given number of steps. */
    static Intent nextStarted(int steps) {
        // Waits at most the given number of pump rounds, i.e. 100 ms of clock each, and returns
        // null if nothing was asked for.
        Intent next = null;
        for (int i = 0; i < steps && next == null; i++) {
            pump();
            next = shadowOf(AppTest.app()).getNextStartedActivity();
        }
        return next;
    }
}
