package com.garnevio.ses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.ses.activity.DictService;
import com.garnevio.ses.activity.NeedPayUnitListActivity;
import com.garnevio.ses.activity.pollute.apply.GreasyListOrderActivity;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveListActivity;
import com.garnevio.ses.activity.pollute.receive.ReceiveOrderDetailActivity;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveDetailActivity;
import com.garnevio.ses.activity.pollute.apply.ReceiveProveList1Activity;
import com.garnevio.ses.utils.SharePreferenceUtils;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.URLUtil;
import com.timmy.tdialog.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Part P2: the declarations (zero-discharge and discharge), the perfect-info form, the receipt
 * proofs, a declaration's detail and rating, the user's declaration lists, the paid-service units
 * and the receive record picker, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class P2DeclareTest {

    /**
     * The ship user of the seed (SHIPMAN, ship 江海101, MMSI 413000101) as the monitoring login
     * saved it (PolluteLoginActivity stores the user it read).
     */
    static final String SHIP_USER = "{\"userId\":\"1\",\"phone\":\"13000000001\",\"userName\":\"张海\",\"companyId\":\"1\","
            + "\"shipGuid\":\"S-1001\",\"shipId\":\"S-1001\",\"shipName\":\"江海101\",\"mmsi\":\"413000101\",\"cncode\":\"CN1001\","
            + "\"userRole\":\"SHIPMAN\",\"userType\":\"USER\"}";

    @Before
    public void noUserYet() {
        ConstantsP.JCJ_LOGIN_USER = null;
        ConstantsP.CJJ_HEAD_TOKEN = null;
    }

    // ---- job 19: receipt proofs by account and by ship, with the proof image ----

    @Test
    public void receiptProofsOfTheAccountOpenWithTheirProofImage() throws Exception {
        loggedIn(SHIP_USER);
        // the pollution services popup's "接收证明"
        Activity list = AppTest.start(new Intent(AppTest.app(), ReceiveProveList1Activity.class));

        View accountPage = page(list, 0);
        View proof = row(accountPage, "JS20261201001");
        assertNotNull(row(accountPage, "JS20261120007"));
        assertEquals("生活污水", text(proof, R.id.tv_polution_type));

        tap(proof.findViewById(R.id.btn_prove));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiveProveDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppTest.start(opened);
        assertEquals("江海101", text(detail, R.id.tv_polution_ship_name));
        assertEquals("2.8", text(detail, R.id.tv_polution_count));
        assertTrue("the berth's phone", waitFor(() -> "025-58000601".equals(text(detail, R.id.tv_placephone)), 10000));
        ImageView image = detail.findViewById(R.id.iv_receive);
        assertTrue("the proof image", waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theShipTabListsTheShipsProofsWhoeverDeclaredThem() throws Exception {
        loggedIn(SHIP_USER);
        Activity list = AppTest.start(new Intent(AppTest.app(), ReceiveProveList1Activity.class));

        View shipPage = page(list, 1);
        assertEquals("船舶垃圾", text(row(shipPage, "JS20261110003"), R.id.tv_polution_type));
        assertNotNull(row(shipPage, "JS20261201001"));
        assertEquals(2, rows(shipPage).size());
    }

    // ---- job 21: my declarations (discharge and zero), cancel, receipt ----

    @Test
    public void aPendingDeclarationIsCancelledWithItsReason() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        View applies = page(orders, 0);
        View pending = row(applies, "SQ20261205002");
        assertEquals("待接单", text(pending, R.id.tv_order_state));
        assertEquals(View.GONE, row(applies, "SQ20261201001").findViewById(R.id.btn_cancel_order).getVisibility());

        tap(pending.findViewById(R.id.btn_cancel_order));
        View dialog = tDialog(orders);
        ((TextView) dialog.findViewById(R.id.et_message)).setText("计划变更");
        tap(dialog.findViewById(R.id.bt_cancel));
        confirm(ShadowDialog.getLatestDialog());
        assertTrue("the cancel arrives", waitFor(() -> content(ShadowDialog.getLatestDialog()).equals("已经取消"), 10000));
        JSONObject stored = declaration("SQ20261205002");
        assertEquals("1005", stored.getString("status"));
        assertEquals("计划变更", stored.getString("cancellation"));

        confirm(ShadowDialog.getLatestDialog());
        assertTrue(waitFor(() -> "已取消".equals(text(row(applies, "SQ20261205002"), R.id.tv_order_state)), 10000));
    }

    @Test
    public void aCancelWithoutReasonIsNotSent() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        View applies = page(orders, 0);
        View pending = row(applies, "SQ20261210004");
        String before = declaration("SQ20261210004").getString("status");

        tap(pending.findViewById(R.id.btn_cancel_order));
        tap(tDialog(orders).findViewById(R.id.bt_cancel));

        assertEquals("填写原因", ShadowToast.getTextOfLatestToast());
        assertEquals(before, declaration("SQ20261210004").getString("status"));
    }

    @Test
    public void theReceiptOfAFinishedDeclarationOpensItsReceiveRecord() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        View finished = row(page(orders, 0), "SQ20261201001");
        assertEquals("已结束", text(finished, R.id.tv_order_state));

        tap(finished.findViewById(R.id.btn_lin_receipt));
        Intent[] opened = new Intent[1];
        assertTrue(waitFor(() -> (opened[0] = shadowOf(orders).getNextStartedActivity()) != null, 10000));
        assertEquals(ReceiveOrderDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("PROVE", opened[0].getStringExtra("from"));
        assertEquals("JS20261201001", ((LdReceiveData) opened[0].getSerializableExtra("item")).getReceive_vo());
    }

    @Test
    public void theZeroTabListsOnlyTheDeclarationsAtZeroDischargeBerths() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));

        View zero = page(orders, 1);
        assertNotNull(row(zero, "LP20261203001"));
        for (View r : rows(zero)) {
            assertFalse(text(r, R.id.tv_sewage_ordernumber).startsWith("SQ"));
        }
        for (View r : rows(page(orders, 0))) {
            assertFalse(text(r, R.id.tv_sewage_ordernumber).startsWith("LP"));
        }
    }

    // ---- job 20: a declaration's detail and its star rating ----

    @Test
    public void aFinishedDeclarationShowsItsDetailAndTakesARating() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        tap(row(page(orders, 0), "SQ20261201001").findViewById(R.id.ll_main_body));
        Activity detail = AppTest.start(shadowOf(orders).getNextStartedActivity());
        assertEquals("SQ20261201001", text(detail, R.id.tv_greasy_ordernumber));
        assertEquals("新生圩港区3号泊位", text(detail, R.id.tv_distination));
        assertEquals("港湾环保接收有限公司", text(detail, R.id.tv_company_name));
        assertTrue(waitFor(() -> "025-58000601".equals(text(detail, R.id.tv_placephone)), 10000));

        tap(detail.findViewById(R.id.iv_star3));
        tap(detail.findViewById(R.id.btn_assess));
        assertTrue("the rating arrives", waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_sub).getVisibility());

        Activity again = AppTest.start(new Intent(detail.getIntent()));
        assertTrue("the rating comes back", waitFor(() -> again.findViewById(R.id.ll_sub).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aPendingDeclarationCannotBeRated() throws Exception {
        loggedIn(SHIP_USER);
        Activity orders = AppTest.start(new Intent(AppTest.app(), GreasyListOrderActivity.class));
        tap(row(page(orders, 0), "SQ20261210004").findViewById(R.id.ll_main_body));
        Activity detail = AppTest.start(shadowOf(orders).getNextStartedActivity());

        tap(detail.findViewById(R.id.btn_assess));

        assertEquals("未完成的订单暂不可评价！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sub).getVisibility());
    }

    // ---- job 23: the paid-service units ----

    @Test
    public void thePaidServiceUnitsOfTheFirstTypeAndDepartmentAreListed() throws Exception {
        Activity units = AppTest.start(new Intent(AppTest.app(), NeedPayUnitListActivity.class));
        View list = units.findViewById(R.id.recy_view);

        assertTrue(waitFor(() -> rows(list).size() == 2, 10000));
        assertEquals("港湾环保接收有限公司", text(rows(list).get(0), R.id.tv_name));
        assertEquals("13000000004", text(rows(list).get(0), R.id.tv_phone));
        assertEquals("船舶污染物接收", ((TextView) units.findViewById(R.id.sp_service_type)).getText().toString());
    }

    // ---- job 24: pick a receive record for the caller ----

    @Test
    public void aReceiveRecordOfTheAccountAndShipIsPickedForTheCaller() throws Exception {
        loggedIn(SHIP_USER);
        Activity picker = AppTest.start(new Intent(AppTest.app(), ReceiveProveListActivity.class));
        View list = picker.findViewById(R.id.Info_recyclerView);

        tap(row(list, "JS20261201001"));
        assertEquals(1, rows(list).size());

        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("JS20261201001", ((ReceiveProve) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).getReceiveVo());
    }

    // ---- helpers ----

    /**
     * Runs the main looper, moving its clock on too (the screens post delayed work), until the
     * condition holds; false after the timeout.
     */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        return AppTest.idleUntil(() -> {
            AppTest.advance(20);
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /**
     * The start's silent login of a saved pollution user (WelComeActivity), then the dictionary
     * service it starts, run until the user's storage bins are in: the token, the user and the
     * dictionaries are loaded.
     */
    static void loggedIn(String savedUser) throws Exception {
        SharePreferenceUtils.putString(AppTest.app(), ConstantsP.PRE_JCJ_LOGIN_USER, savedUser);
        Activity welcome = AppTest.launch();
        AppTest.grantRequested(welcome);
        assertTrue("the silent login", waitFor(() -> ConstantsP.CJJ_HEAD_TOKEN != null, 10000));
        Intent service;
        while ((service = shadowOf(AppTest.app()).getNextStartedService()) != null
                && !DictService.class.getName().equals(service.getComponent().getClassName())) {
            continue;
        }
        assertNotNull("the dictionaries are asked for", service);
        Robolectric.buildService(DictService.class, service).create().startCommand(0, 1);
        assertTrue("the dictionaries and the user", waitFor(() -> ConstantsP.POLUTION_TYPES != null
                && ConstantsP.SHIP_TYPES_LIST != null && ConstantsP.NATION_LIST != null
                && ConstantsP.JCJ_USER_STORAGE != null && ConstantsP.JCJ_USER_STORAGE.length() > 0, 15000));
        welcome.finish();
    }

    /** The fragment view of a page of the screen's pager. */
    static View page(Activity activity, int index) {
        waitFor(() -> pager(activity).getChildCount() > index, 5000);
        return pager(activity).getChildAt(index);
    }

    private static ViewGroup pager(Activity activity) {
        return activity.findViewById(R.id.vp);
    }

    /** The item rows that a list (EasyRecyclerView) under the view shows, laid out first. */
    static List<View> rows(View root) {
        View decor = root.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        RecyclerView recycler = find(root, RecyclerView.class);
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (recycler.getChildViewHolder(child).getItemViewType() == 0) {
                out.add(child);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list whose number (tv_sewage_ordernumber) is the one given, once it shows. */
    static View row(View list, String number) {
        View[] found = new View[1];
        waitFor(() -> {
            for (View r : rows(list)) {
                if (number.equals(text(r, R.id.tv_sewage_ordernumber))) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("row " + number, found[0]);
        return found[0];
    }

    /** The declaration of that number as the backend holds it (the user's declaration list). */
    static JSONObject declaration(String applyVo) throws Exception {
        org.json.JSONArray all = backend("POLLUTE_queryApply_list_URL", "phone=1&pageNum=1&pageSize=100").getJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            if (applyVo.equals(all.getJSONObject(i).getString("apply_vo"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no declaration " + applyVo);
    }

    /** The view of the TDialog that the screen shows last. */
    static View tDialog(Activity activity) {
        AppTest.idleUntil(() -> false, 50);
        View found = null;
        for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null) {
                found = f.getView();
            }
        }
        assertNotNull("a TDialog shows", found);
        return found;
    }

    /** Taps the confirm button of a SweetAlertDialog. */
    static void confirm(Dialog dialog) {
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** A tap, then the looper runs what it posted (a bound click waits for the last one's end). */
    static void tap(View view) {
        view.performClick();
        AppTest.idleUntil(() -> false, 50);
    }

    static String content(Dialog dialog) {
        return dialog == null ? "" : ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the backend holds, asked as the logged-in user (POST form to /p/NAME). */
    static JSONObject backend(String name, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URLUtil.BASE_URL + "/p/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    static boolean hasText(Activity activity, String text) {
        return AppTest.texts(activity.getWindow().getDecorView()).contains(text);
    }

    static void assertNotShown(Activity activity, String text) {
        assertFalse(hasText(activity, text));
    }
}
