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

import com.garnevio.ses.activity.LoginActivity;
import com.garnevio.ses.activity.easyoil.DoOrderSuccessActivity;
import com.garnevio.ses.activity.easyoil.OilOrderListActivity;
import com.garnevio.ses.activity.easyoil.ShopDetailActivity;
import com.garnevio.ses.domain.voyageReport.ShopBean;
import com.garnevio.ses.utils.common.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Part P6: the oil shop (jobs 46 to 48). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class P6OilTest {

    @Before
    public void noOilLoginYet() {
        Constants.LOGIN__EASYOIL_TOKEN = null;
        Constants.REPORT_LOGIN_TOKEN = null;
        Constants.orderStateMap = null;
    }

    @Test
    public void job46BuyOilWithACoupon() throws Exception {
        Activity detail = AppTest.start(new Intent(AppTest.app(), ShopDetailActivity.class).putExtra("shopBean", nearShop(0)));
        assertTrue(settle(() -> shows(detail, "-10号柴油")));
        assertTrue(shows(detail, "长江加油站") && shows(detail, "吴*(131****00)"));

        firstRow(detail, R.id.goods_recyclerView).findViewById(R.id.rl_check).performClick();
        detail.findViewById(R.id.bb_do_order).performClick();
        Activity login = startedForResult(detail);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.btxt_login, "13100000001");
        type(login, R.id.bt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(settle(login::isFinishing));
        returnResult(detail, login);
        assertTrue("the coupon of the running activity shows", settle(() -> dialogShows(detail, "恭喜你获得了一张价值5元的现金券")));
        click(dialogView(detail, R.id.tv_confirm));

        detail.findViewById(R.id.bb_do_order).performClick();
        assertTrue(settle(() -> dialogShows(detail, "3张可用")));
        DialogFragment order = dialog(detail);
        View oilRow = firstRow(order.getView(), R.id.eRecycler);
        type(oilRow.findViewById(R.id.btxt_money), "720");
        assertEquals("720.00", text(order.getView(), R.id.tv_total_money));
        assertEquals("720.00", text(order.getView(), R.id.tv_payMoney));

        click(order.getView().findViewById(R.id.atv_more_yhq));
        assertTrue(settle(() -> dialogShows(detail, "选取优惠券")));
        View coupons = dialog(detail).getView();
        click(row(coupons, R.id.Info_recyclerView, "加油现金券").findViewById(R.id.rb_grid));
        click(coupons.findViewById(R.id.bt_confirm));
        assertEquals("-5.0", text(order.getView(), R.id.tv_Xjq));
        assertEquals("715.00", text(order.getView(), R.id.tv_payMoney));

        click(order.getView().findViewById(R.id.bt_ok));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        Intent success = nextStarted(60);
        assertEquals(DoOrderSuccessActivity.class.getName(), success.getComponent().getClassName());

        JSONObject mine = orders(Constants.LOGIN__EASYOIL_TOKEN, "/u/QueryOrder_URL").getJSONObject(0);
        assertEquals("长江加油站-0号柴油", mine.getString("order_name"));
        assertEquals("715.00", mine.getString("pay_money"));
        JSONObject placed = P6Backend.post("/u/GetOrderDetail_URL", Constants.LOGIN__EASYOIL_TOKEN,
                Collections.singletonMap("orderId", mine.getString("id"))).getJSONObject("data");
        assertEquals("100.00000000", placed.getJSONArray("detail").getJSONObject(0).getString("oil_num"));
        assertEquals("加油现金券", placed.getJSONArray("dicount").getJSONObject(0).getString("discount_name"));
    }

    // ---- helpers ----

    /** A shop near the ship, as the shop list (EasyoilPresenter.getNearbyShops) receives it. */
    static ShopBean nearShop(int index) throws Exception {
        JSONObject shops = P6Backend.post("/u/ShowShops_URL", null, Collections.singletonMap("geom", "POINT(118.8 32.1)"));
        return new Gson().fromJson(shops.getJSONObject("data").getJSONArray("list").getJSONObject(index).toString(), ShopBean.class);
    }

    static JSONArray orders(String token, String path) throws Exception {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("pageNum", "1");
        form.put("pageSize", "50");
        return P6Backend.post(path, token, form).getJSONObject("data").getJSONArray("list");
    }

    /** Runs the looper and the clock (layout passes, delayed posts) until the condition holds. */
    static boolean settle(BooleanSupplier condition) {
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
        throw new AssertionError("no row shows " + text + " in " + AppTest.texts(recycler));
    }

    static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
        pump();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        pump();
    }

    /** Lets what a tap set off run: the looper, a few frames, the requests of the moment. */
    static void pump() {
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
        while ((next = shadowOf(from).peekNextStartedActivityForResult()) != null && next.intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        assertNotNull("a screen is started for a result", next);
        return AppTest.start(next.intent);
    }

    /** Hands the result of a finished activity back to the one that started it. */
    static void returnResult(Activity to, Activity finished) {
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(to).getNextStartedActivityForResult();
        } while (asked.intent.getComponent() == null
                || !asked.intent.getComponent().getClassName().equals(finished.getClass().getName()));
        shadowOf(to).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        pump();
    }

    /** The next activity that the app asked for, waiting up to the given number of steps. */
    static Intent nextStarted(int steps) {
        Intent next = null;
        for (int i = 0; i < steps && next == null; i++) {
            pump();
            next = shadowOf(AppTest.app()).getNextStartedActivity();
        }
        return next;
    }
}
